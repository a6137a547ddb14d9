/*
 * Builds a new command object on every call, mapping each factory method to one package-private
 * command class. The factory keeps no state, so commands returned by separate calls never share
 * fields. Its arguments are only stored by the command constructors; each command does its work
 * and chooses its follow-up step when executed.
 */
package com.mathworks.activationclient.command;

import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;

/**
 * Factory that creates and returns ControllerCommands.
 */
public final class ControllerCommandFactoryImpl implements ControllerCommandFactory {
    public ControllerCommand createActivateCommand() {
        return new ActivateCommand();
    }

    /**
     * Passing null is allowed: ConnectToService then falls back to the login panel.
     */
    public ControllerCommand createConnectToServiceCommand(ControllerCommand nextStep) {
        return new ConnectToService(nextStep);
    }

    public ControllerCommand createConnectToServiceCommand() {
        return new ConnectToService();
    }

    /**
     * The arguments are passed through unchanged. The email and password mismatch checks happen
     * only when the command executes.
     */
    public ControllerCommand createCreateAccountForSelfCommand(String email, String retypedEmail, String password,
                                                               String retypedPassword, String firstName,
                                                               String lastName, String activationKey) {
        return new CreateProfileForSelf(email, retypedEmail, password, retypedPassword, firstName, lastName, activationKey);
    }

    public ControllerCommand createCreateProfileForOtherCommand() {
        return new CreateProfileForOther();
    }

    public ControllerCommand createValidateEntitlementCommand() {
        return new ValidateEntitlementCommand();
    }

    /**
     * The nextStep is handed to ValidateEntitlementCommand as given.
     */
    public ControllerCommand createValidateEntitlementCommand(ControllerCommand nextStep) {
        return new ValidateEntitlementCommand(nextStep);
    }

    public ControllerCommand createValidateEntitlementByActivationKeyCommand(String activationKey) {
        return new ValidateEntitlementByActivationKeyCommand(activationKey);
    }

    public ControllerCommand createValidateEntitlementByEntitlementIdCommand(String entitlementId) {
        return new ValidateEntitlementByEntitlementIdCommand(entitlementId);
    }

    public ControllerCommand createGetEntitlementsCommand() {
        return new GetEntitlements();
    }

    /**
     * A null nextStep makes Login fetch entitlements after success, the same as the two-argument
     * form.
     */
    public ControllerCommand createLoginCommand(String emailAddress, String password, ControllerCommand nextStep) {
        return new Login(emailAddress, password, nextStep);
    }

    public ControllerCommand createLoginCommand(String emailAddress, String password) {
        return new Login(emailAddress, password);
    }

    public ControllerCommand createShowActivateOtherPanelCommand() {
        return new ShowActivateOtherPanel();
    }

    public ControllerCommand createShowActivationOptionsPanelCommand() {
        return new ShowActivationOptionsPanel();
    }

    public ControllerCommand createShowActivationTypePanelCommand() {
        return new ShowActivationTypePanel();
    }

    public ControllerCommand createShowConfirmationPanelCommand() {
        return new ShowConfirmationPanel();
    }

    public ControllerCommand createShowCreateAccountPanelCommand() {
        return new ShowCreateAccountPanel();
    }

    /**
     * Unlike its neighbours, this method's name has no Command suffix, but it returns a command
     * like the rest.
     */
    public ControllerCommand createShowEmailVerificationPanel() {
        return new ShowEmailVerificationPanel();
    }

    public ControllerCommand createShowEntitlementSelectionPanelCommand() {
        return new ShowEntitlementSelectionPanel();
    }

    public ControllerCommand createShowFinalPanelCommand() {
        return new ShowFinalPanel();
    }

    public ControllerCommand createShowLoginPanelCommand() {
        return new ShowLoginPanel();
    }

    public ControllerCommand createShowActivationKeyPanelCommand() {
        return new ShowActivationKeyPanel();
    }

    public ControllerCommand createShowUserNamePanelCommand() {
        return new ShowUserNamePanel();
    }

    public ControllerCommand createShowWelcomePanelCommand() {
        return new ShowWelcomePanel();
    }

    public ControllerCommand createShowNextStepsPanelCommand() {
        return new ShowNextStepsPanel();
    }

    public ControllerCommand createFinishCommand() {
        return new FinishCommand();
    }

    public ControllerCommand createInstallLicenseCommand() {
        return new InstallLicenseCommand();
    }

    public ControllerCommand createStartSilentInstallCommand() {
        return new StartSilentInstallCommand();
    }

    public ControllerCommand createShowLicenseFileRetrievalPanelCommand() {
        return new ShowLicenseFileRetrievalPanelCommand();
    }

    public ControllerCommand createShowUnprocessedLicenseFileCommand() {
        return new ShowUnprocessedLicenseFileCommand();
    }

    /**
     * The entitlement is kept by the command; its derived properties are read only when the
     * command executes.
     */
    public ControllerCommand createIsNetworkCommand(ControllerCommand command, MWAEntitlement ent) {
        return new IsNetworkCommand(command, ent);
    }

    /**
     * ActivateCommand runs this right after a successful activation.
     */
    public ControllerCommand createValidateNetworkLicenseCommand() {
        return new ValidateNetworkLicenseCommand();
    }
}
