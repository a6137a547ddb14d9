/*
 * Tests an options-page controller by wiring it to an ActivationModelImpl and a panel that records
 * the Next button state, then checking how the controller reacts to the model's messages. Messages
 * sent before setPanel wait in the controller's queue and are handled once a panel is attached.
 * The model works offline through a WebServiceCaller proxy, and every method of that proxy returns
 * null.
 */
package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommandFactoryImpl;
import com.mathworks.activationclient.model.ActivationModelImpl;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.activationclient.model.message.ValidEntitlement;
import com.mathworks.activationclient.model.states.ActivateStateFactoryImpl;
import com.mathworks.activationclient.view.options.ActivationOptionsPanel;
import com.mathworks.instutil.licensefiles.OverrideableLicenseLocationFactory;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.mlwebservices.AccountFactoryImpl;

import org.junit.jupiter.api.Test;

import java.lang.reflect.Proxy;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * A page controller reacts to the model's messages through DoubleDispatch.
 */
class PanelControllerDispatchTest {
    /** The offline licence-file path makes no web-service call. */
    private final WebServiceCaller caller = (WebServiceCaller) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {WebServiceCaller.class}, (proxy, method, args) -> null);
    private final ActivationModelImpl model = new ActivationModelImpl(null, caller, new ActivateStateFactoryImpl(),
            new AccountFactoryImpl(), new OverrideableLicenseLocationFactory(new Properties()));
    /**
     * The model's license-file call puts messages into this controller's queue, which shows the
     * controller receives the model's messages.
     */
    private final ActivationOptionsPanelControllerImpl controller =
            new ActivationOptionsPanelControllerImpl(null, model, new ControllerCommandFactoryImpl());
    /**
     * A Boolean, so null means setNextButtonEnabled was never called.
     */
    private Boolean nextEnabled;

    /**
     * Records only the Next button state; the other calls are ignored.
     */
    private final ActivationOptionsPanel panel = new ActivationOptionsPanel() {
        public void setLicenseSelectionEnabled(boolean enabled) {
        }

        public void setNextButtonEnabled(boolean enabled) {
            nextEnabled = enabled;
        }

        public WIPanel getPanel() {
            return null;
        }
    };

    /**
     * Choosing a license file without a path leaves no Next command and Next off. A path gives an
     * ActivateCommand and turns Next on, and an empty path clears the command again.
     */
    @Test
    void aLicenseFileSetsTheNextCommandAndAnEmptyPathClearsIt() {
        model.setActivatingOnline(false);
        controller.setPanel(panel);

        controller.activatingFromLicenseFile(true);
        assertNull(controller.getNextButtonCommand());
        assertEquals(Boolean.FALSE, nextEnabled);

        controller.setLicenseFile("/tmp/license.lic");
        // The command is checked by its simple class name.
        assertEquals("ActivateCommand", controller.getNextButtonCommand().getClass().getSimpleName());
        assertEquals(Boolean.TRUE, nextEnabled);

        controller.setLicenseFile("");
        assertNull(controller.getNextButtonCommand());
    }

    /**
     * With no panel yet, three messages wait in the queue. setPanel handles all of them, leaving
     * the queue empty.
     */
    @Test
    void messagesBeforeThePanelWaitAndAnUnknownMessageIsDropped() {
        model.setActivatingOnline(false);
        model.activatingFromLicenseFile();
        assertEquals(3, controller.getMessageQueue().size());

        controller.setPanel(panel);
        assertEquals(0, controller.getMessageQueue().size());
        controller.setLicenseFile("/tmp/license.lic");
        final Object next = controller.getNextButtonCommand();

        // This controller does not handle ValidEntitlement, so the same command instance stays in
        // place.
        controller.sendMessage(new ValidEntitlement(false));

        assertSame(next, controller.getNextButtonCommand());
    }
}
