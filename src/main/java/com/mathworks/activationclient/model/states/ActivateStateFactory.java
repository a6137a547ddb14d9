/*
 * Builds the model's activate states; the model and web service caller come in through the two
 * setters, since the create methods take no arguments.
 */
package com.mathworks.activationclient.model.states;

import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;

/**
 * Creates the activate states for one model.
 */
public interface ActivateStateFactory {
    void setActivationModel(ActivationModel activationModel);

    void setWebServiceCaller(WebServiceCaller webServiceCaller);

    ActivateState createActivateAnonState();

    ActivateState createActivateOtherState();

    ActivateState createActivateSelfState();

    ActivateState createActivateFromLicenseFileState();

    ActivateState createActivateNoOpState();
}
