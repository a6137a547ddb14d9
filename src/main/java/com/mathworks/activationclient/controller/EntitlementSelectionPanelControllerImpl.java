/*
 * Drives the panel where the user picks an existing entitlement or enters an activation key for a
 * new one, and decides what the Next button does. The panel calls selectEntitlement or
 * setActivationKey, which remember the value and ask the model to validate it. The matching
 * dispatch method then reads the remembered value to build the Next command, or clears Next when
 * validation fails. setPanel must run once, before any dispatch, because the handlers write to the
 * panel.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.message.SetSelectingEntitlement;
import com.mathworks.activationclient.model.message.UpdatedEntitlements;
import com.mathworks.activationclient.model.message.ValidActivationKey;
import com.mathworks.activationclient.model.message.ValidEntitlement;
import com.mathworks.activationclient.view.selection.EntitlementSelectionPanel;
import com.mathworks.activationclient.view.selection.EntitlementSelectionPanelController;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.mlwebservices.Account;

public class EntitlementSelectionPanelControllerImpl extends BasePanelController
        implements EntitlementSelectionPanelController {

    private EntitlementSelectionPanel panel;
    /**
     * Last id passed to selectEntitlement; dispatch(ValidEntitlement) reads it, so it must be set
     * before validation starts.
     */
    private String selectedEntitlementId;
    /**
     * Last key passed to setActivationKey; dispatch(ValidActivationKey) wraps it in the
     * validate-by-key command.
     */
    private String activationKey;
    private ApplicationController applicationController;

    public EntitlementSelectionPanelControllerImpl(ApplicationController controller,
                                                   ActivationModel model,
                                                   ControllerCommandFactory commandFactory) {
        super(controller, model, commandFactory);
        applicationController = controller;
    }

    @Override
    public final void setPanel(EntitlementSelectionPanel panel) {
        // setPanel is meant to be called only once per controller.
        assert null == this.panel;
        this.panel = panel;

        Account account = model.getAccount();
        this.panel.setAccount(account);

        boolean value = model.getSelectingEntitlement();
        this.panel.setSelectingEntitlement(value);

        super.setPanel(panel);

        // Next stays disabled until a validation message supplies a command.
        setNextButtonCommand(null);
    }

    public void setSelectingEntitlement(boolean selectingEntitlement) {
        model.setSelectingEntitlement(selectingEntitlement);
    }

    @Override
    public String getLocalizedHelpPath(String pageId) {
        return applicationController.getLocalizedHelpPath(pageId);
    }


    public String getActivationKeyMask() {
        return model.getActivationKeyMask();
    }

    public void selectEntitlement(String entitlementId) {
        selectedEntitlementId = entitlementId;
        model.validateEntitlementById(entitlementId);
    }

    public void setActivationKey(String activationKey) {
        this.activationKey = activationKey;
        model.validateActivationKeyForNewEntitlement(activationKey);
    }

    @Override
    String getHelpPath() {
        return "help.select";
    }

    void dispatch(SetSelectingEntitlement message) {
        boolean value = message.getValue();
        panel.setSelectingEntitlement(value);
    }

    void dispatch(ValidEntitlement message) {
        boolean value = message.getValue();
        if (value) {
            ControllerCommand command;
            Account account = model.getAccount();
            // When the id is set and the account's a2ak check passes for it, Next validates that
            // entitlement by id. Otherwise the id is stored in the model and Next checks the
            // network case before showing the activation key panel.
            if ((selectedEntitlementId != null) && account.a2ak(selectedEntitlementId)) {
                command = commandFactory.createValidateEntitlementByEntitlementIdCommand(selectedEntitlementId);
            }
            else {
                // This branch also runs when no id has been selected, so the model receives null.
                model.setEntitlement(selectedEntitlementId);
                MWAEntitlement entitlement = model.getEntitlement();
                ControllerCommand showPanelCommand = commandFactory.createShowActivationKeyPanelCommand();
                command = commandFactory.createIsNetworkCommand(showPanelCommand, entitlement);
            }

            setNextButtonCommand(command);
        } else {
            setNextButtonCommand(null);
        }
    }

    void dispatch(ValidActivationKey message) {
        boolean value = message.getValue();
        if (value) {
            ControllerCommand command = commandFactory.createValidateEntitlementByActivationKeyCommand(activationKey);
            setNextButtonCommand(command);
        } else {
            setNextButtonCommand(null);
        }
    }

    void dispatch(UpdatedEntitlements message) {
        // An entitlement list change refreshes the account on the panel and forces selecting mode,
        // whatever mode was showing before.
        Account account = model.getAccount();
        panel.setAccount(account);
        //This corresponds to a change in the account entitlements so switch to Selecting mode.
        panel.setSelectingEntitlement(true);
    }
}
