/*
 * Controller for the activation options panel, where the user either activates from a license file
 * or does not activate. Taking the license file route enables file selection and waits for the
 * model's ValidDataForActivateLicenseFile message to set Next to the activate command; declining
 * activation points Next at the next steps panel at once.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.ValidDataForActivateLicenseFile;
import com.mathworks.activationclient.view.options.ActivationOptionsPanel;
import com.mathworks.activationclient.view.options.ActivationOptionsPanelController;

public class ActivationOptionsPanelControllerImpl extends BasePanelController
    implements ActivationOptionsPanelController
{
    private ActivationOptionsPanel panel;

    public ActivationOptionsPanelControllerImpl(
        ApplicationController controller,
        ActivationModel model,
        ControllerCommandFactory commandFactory)
    {
        super(controller, model, commandFactory);
    }

    @Override
    public final void setPanel(ActivationOptionsPanel panel)
    {
        assert(null == this.panel);

        this.panel = panel;
        // State is announced before the base class binds the panel, and Next is then cleared so
        // nothing runs until an option is chosen.
        model.notifyActivateState();
        super.setPanel(panel);

        // start with no next command until an option is chosen
        setNextButtonCommand(null);

        // File selection stays disabled until activatingFromLicenseFile(true) enables it.
        this.panel.setLicenseSelectionEnabled(false);
    }

    @Override
    public void activatingFromLicenseFile(boolean fromLicenseFile)
    {
        if (fromLicenseFile) {
            model.activatingFromLicenseFile();
        } else {
            model.notActivating();
            setNextButtonCommand(commandFactory.createShowNextStepsPanelCommand());
        }

        // The file chooser follows the chosen route: enabled for a license file, disabled when not
        // activating.
        panel.setLicenseSelectionEnabled(fromLicenseFile);
    }

    @Override
    public void setLicenseFile(String licenseFile)
    {
        // The model validates the file and answers with the message handled by dispatch below.
        model.setLicenseFile(licenseFile);
    }

    void dispatch(ValidDataForActivateLicenseFile validData)
    {
        //
        // Enable next button only if having a valid license file
        //
        if ( validData.getValue()) {
            setNextButtonCommand(commandFactory.createActivateCommand());
        }
        else {
            setNextButtonCommand(null);
        }
    }

    @Override
    String getHelpPath()
    {
        return "help.options"; 
    }
}
