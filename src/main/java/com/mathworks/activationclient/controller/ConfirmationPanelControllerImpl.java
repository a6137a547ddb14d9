/*
 * Builds the HTML summary shown on the confirmation page from the model's entitlement and
 * accounts, and sets Next to the activate command. The text is rebuilt whenever a handled model
 * message arrives. DcSelected and SnuSelected also switch entitlementIsDC, which decides whether
 * the activating account's email and user name appear.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ActivatingAnon;
import com.mathworks.activationclient.model.message.ActivatingForOther;
import com.mathworks.activationclient.model.message.ActivatingForSelf;
import com.mathworks.activationclient.model.message.DcSelected;
import com.mathworks.activationclient.model.message.SnuSelected;
import com.mathworks.activationclient.model.message.ValidDataForActivateAnon;
import com.mathworks.activationclient.model.message.ValidDataForActivateOther;
import com.mathworks.activationclient.model.message.ValidDataForActivateSelf;
import com.mathworks.activationclient.view.confirm.ConfirmationPanel;
import com.mathworks.activationclient.view.confirm.ConfirmationPanelController;
import com.mathworks.instutil.HtmlUtility;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.mlwebservices.Account;

public class ConfirmationPanelControllerImpl extends BasePanelController
    implements ConfirmationPanelController {

    private ConfirmationPanel panel;
    /**
     * Starts true, so until an SnuSelected message arrives the summary leaves out the second email
     * line and the user line.
     */
    private boolean entitlementIsDC = true;

    public ConfirmationPanelControllerImpl(
        ApplicationController controller,
        ActivationModel model,
        ControllerCommandFactory commandFactory
    ) {
        super(controller, model, commandFactory);
    }

    /**
     * The activate command is stored before super.setPanel, when basePanel is still null, so the
     * Next button's state is not changed here. Any queued messages replayed by super.setPanel each
     * rebuild the text again.
     */
    @Override
    public final void setPanel(ConfirmationPanel panel) {
        assert (null == this.panel);
        this.panel = panel;
        setNextButtonCommand(commandFactory.createActivateCommand());
        setConfirmationText();
        super.setPanel(panel);
    }


    /**
     * Leaves the text unchanged if the panel, its WIPanel or the entitlement is missing. Lines are
     * joined with <br>, and the text ends with the confirm.9 resource after a blank line.
     */
    private void setConfirmationText()
    {
          final MWAEntitlement entitlement = model.getEntitlement();
          final Account account = model.getAccount();
          final Account activatingAccount = model.getActivatingAccount();

          if (panel != null)
          {
            final WIPanel pane = panel.getPanel();

            if (pane != null)
            {

                if (entitlement != null)
                {
                    final InstUtilResourceBundle res = pane.getApp().getResources();
                    String text = "";

                    // The activation key line is left out while the model reports that an
                    // entitlement is being selected.
                    if (!model.getSelectingEntitlement()) {
                        String activationKey = entitlement.getActivationKey();
                        text += res.getString("confirm.2a") + "  " +  activationKey + "<br>";
                    }

                    String identityNumberLabel = res.getString("confirm.2b");
                    String identityNumberValue = "";
                    // For the type id "288", compared ignoring case, the entitlement's id goes
                    // under the confirm.2b label. For any other type id, including null, the
                    // license number goes there instead.
                    if ("288".equalsIgnoreCase(entitlement.getEntitlementTypeId())) {
                        identityNumberValue = entitlement.getId();
                    } else {
                        identityNumberValue = entitlement.getLicenseNumber();
                    }
                    text += identityNumberLabel + "  " +  identityNumberValue + "<br>";

                    final String licenseType = entitlement.getActivationType();
                    text += res.getString("confirm.5") + "  " +  entitlement.getLicenseOption() + " - " + licenseType + "<br>";

                    final String primaryAddress = account.getEmailAddress();

                    // Email lines need a non-empty primary address. A second address is added only
                    // when entitlementIsDC is false and it differs from the primary ignoring case,
                    // so the same address typed in different case appears once.
                    if ((primaryAddress != null) && !"".equalsIgnoreCase(primaryAddress)) {
                        text += res.getString("confirm.6") + "  " +  primaryAddress + "<br>";

                        if (false == entitlementIsDC) {
                          final String secondaryAddress =  activatingAccount.getEmailAddress();
                          if ((secondaryAddress != null) && !"".equalsIgnoreCase(secondaryAddress)) {
                            if (!secondaryAddress.equalsIgnoreCase(primaryAddress)) {
                              text += res.getString("confirm.7") + "  " + secondaryAddress + "<br>";
                            }
                          }
                        }
                    }
                    
                    
                    final String expirationDate = entitlement.getExpirationDate();
                    if ((expirationDate != null) && !"".equalsIgnoreCase(expirationDate)) {
                        text += res.getString("confirm.12") + "  " +  entitlement.getExpirationDate() + "<br>";
                    }

                    if (false == entitlementIsDC) {
                      // The user label comes from an architecture-specific resource key,
                      // label.user. plus MachineInfo.getArch(), followed by the colon resource;
                      // the user name is passed through HtmlUtility.htmlize before insertion.
                      final String userLabelKey = "label.user." + MachineInfo.getArch();
                      final String userLabel = res.getString(userLabelKey) + res.getString("colon");
                      final String userName = activatingAccount.getUserName();
                      text += res.getString("confirm.8a") + userLabel + res.getString("confirm.8b") + "  " +  HtmlUtility.htmlize(userName) + "<br>";
                    }
                    
                    text += "<br>";


                    text += res.getString("confirm.9");

                    panel.setConfirmationText(text);

                    
                }
            }
          }
    }

    void dispatch(ValidDataForActivateSelf aMessage) {
        setConfirmationText();
    }

    void dispatch(ValidDataForActivateOther aMessage) {
        setConfirmationText();
    }

    void dispatch(ValidDataForActivateAnon aMessage) {
        setConfirmationText();
    }

    /**
     * Each handler from here on reruns setConfirmationText so the summary follows the model; these
     * two set entitlementIsDC first.
     */
    void dispatch(DcSelected message) {
        entitlementIsDC = true;
        setConfirmationText();
    }

    void dispatch(SnuSelected message) {
        entitlementIsDC = false;
        setConfirmationText();
    }


    void dispatch(ActivatingForSelf aMessage) {
        setConfirmationText();
    }

    void dispatch(ActivatingForOther aMessage) {
        setConfirmationText();
    }

    void dispatch(ActivatingAnon aMessage) {
        setConfirmationText();
    }

    @Override
    String getHelpPath() {
        return "help.confirm";
    }
}
