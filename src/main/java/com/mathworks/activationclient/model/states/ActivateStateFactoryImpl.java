/*
 * Builds the activation state objects, handing each one the model and web service caller stored
 * here; every call creates a new state object.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.instutil.licensefiles.LicenseFileParserImpl;

public class ActivateStateFactoryImpl implements ActivateStateFactory
{
    private ActivationModel activationModel;
    private WebServiceCaller webServiceCaller;

    /**
     * Both setters must run before any create method, since the states keep whatever references
     * they are given, including null.
     */
    public void setActivationModel(ActivationModel activationModel)
    {
        this.activationModel = activationModel;
    }

    public void setWebServiceCaller(WebServiceCaller webServiceCaller)
    {
        this.webServiceCaller = webServiceCaller;
    }

    public ActivateState createActivateAnonState()
    {
        return new ActivateAnonState(activationModel, webServiceCaller);
    }

    public ActivateState createActivateOtherState()
    {
        return new ActivateOtherState(activationModel, webServiceCaller);
    }

    public ActivateState createActivateSelfState()
    {
        return new ActivateSelfState(activationModel, webServiceCaller);
    }

    /**
     * This state needs a license file parser instead of the web service caller, so a new
     * LicenseFileParserImpl is made each time.
     */
    public ActivateState createActivateFromLicenseFileState()
    {
        return new ActivateFromLicenseFileState(activationModel, new LicenseFileParserImpl());
    }

    public ActivateState createActivateNoOpState()
    {
        return new ActivateNoOpState(activationModel);
    }
}
