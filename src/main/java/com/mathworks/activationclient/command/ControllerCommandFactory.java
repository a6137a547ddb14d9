/*
 * Declares one creation method per step of the activation flow. Commands chain to the next step by
 * calling back into the controller's factory instead of building concrete classes. Overloads that
 * take a nextStep let the caller choose what runs after a connect, validate or login step
 * succeeds; the shorter overloads take no next step. Each returned command is run with
 * execute(controller).
 */
package com.mathworks.activationclient.command;

import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;

public interface ControllerCommandFactory {
    ControllerCommand createActivateCommand();

    /**
     * nextStep runs after a successful bind. The overload without arguments shows the login panel
     * at that point instead.
     */
    ControllerCommand createConnectToServiceCommand(ControllerCommand nextStep);

    ControllerCommand createConnectToServiceCommand();

    /**
     * Takes both the typed and the retyped email and password so the command can compare them
     * before any server call.
     */
    ControllerCommand createCreateAccountForSelfCommand(String email, String retypedEmail, String password,
                                                        String retypedPassword, String firstName, String lastName,
                                                        String activationKey);

    ControllerCommand createCreateProfileForOtherCommand();

    ControllerCommand createValidateEntitlementCommand();

    ControllerCommand createValidateEntitlementCommand(ControllerCommand nextStep);

    ControllerCommand createValidateEntitlementByActivationKeyCommand(String activationKey);

    ControllerCommand createValidateEntitlementByEntitlementIdCommand(String entitlementId);

    ControllerCommand createGetEntitlementsCommand();

    /**
     * nextStep runs after a successful login. Without one, entitlements are fetched next.
     */
    ControllerCommand createLoginCommand(String emailAddress, String password, ControllerCommand nextStep);

    ControllerCommand createLoginCommand(String emailAddress, String password);

    ControllerCommand createShowActivateOtherPanelCommand();

    ControllerCommand createShowActivationOptionsPanelCommand();

    ControllerCommand createShowActivationTypePanelCommand();

    ControllerCommand createShowConfirmationPanelCommand();

    ControllerCommand createShowCreateAccountPanelCommand();

    ControllerCommand createShowEntitlementSelectionPanelCommand();

    ControllerCommand createShowFinalPanelCommand();

    ControllerCommand createShowLoginPanelCommand();

    ControllerCommand createShowActivationKeyPanelCommand();

    ControllerCommand createShowUserNamePanelCommand();

    ControllerCommand createShowWelcomePanelCommand();

    ControllerCommand createShowNextStepsPanelCommand();

    ControllerCommand createFinishCommand();

    ControllerCommand createInstallLicenseCommand();

    ControllerCommand createStartSilentInstallCommand();

    ControllerCommand createShowLicenseFileRetrievalPanelCommand();

    ControllerCommand createShowUnprocessedLicenseFileCommand();

    ControllerCommand createValidateNetworkLicenseCommand();

    /**
     * command is what runs when the entitlement is not marked as a network license. Otherwise the
     * license-file retrieval panel is shown.
     */
    ControllerCommand createIsNetworkCommand(ControllerCommand command, MWAEntitlement entitlement);

    ControllerCommand createShowEmailVerificationPanel();
}
