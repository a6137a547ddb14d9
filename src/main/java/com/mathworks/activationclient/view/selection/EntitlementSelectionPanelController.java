package com.mathworks.activationclient.view.selection;

import com.mathworks.activationclient.view.PanelControllerInterface;

/** Controller for the entitlement selection panel
 */
public interface EntitlementSelectionPanelController extends PanelControllerInterface {
	
	/** Sets the panel controlled by this controller
	 *
	 * @param panel the entitlement selection panel
	 */
	void setPanel(EntitlementSelectionPanel panel);
	
	/** Provides the mask for the activation key field
	 * 
	 * @return String used as the mask of the activation key field
	 */
    String getActivationKeyMask();
	
   /** Select the entitlement with the specified id
	*
	* @param entitlementId - an entitlement id to represent the active entitlement.
	*/
	void selectEntitlement(String entitlementId);

   /** Set the activation key to the specified string
	*
	* @param key the activation key.
	*/
	void setActivationKey(String key);

	/** Mark the type of selection
	*
	* @param toggle when true, the user selects an entitlement; otherwise, the user
	*               types in the activation key.
	*/
	void setSelectingEntitlement(boolean toggle);
	
	/** Provides absolute path to the root of the client installation
	 * 
	 * @return String with the directory path
	 */
	String getRootDir();
	
	/** Provides the address of a localized help page
	 * 
	 * @param helpPath String with HTML page name
	 * @return String with the address of the page
	 */
	String getLocalizedHelpPath(String helpPath);
}
