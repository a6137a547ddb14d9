/*
 * Drives the wizard pages that come after the licence server has answered, using a server that
 * refuses every request. Each test starts ActivationClientImpl on the wizard thread through
 * WizardDriver, with a component factory that delegates to the defaults but keeps the
 * ApplicationController it builds. answer then puts a prepared entitlement on the model's account
 * on the event thread and queues the controller command that would follow the server's reply. The
 * test then clicks and types through the pages, reads dialogs and checks which page shows. finish
 * exits the controller and waits for the program to end.
 */
package com.mathworks.activationclient;

import com.mathworks.activationclient.command.ControllerCommand;
import com.mathworks.activationclient.command.ControllerCommandFactory;
import com.mathworks.activationclient.controller.ApplicationController;
import com.mathworks.activationclient.controller.ApplicationView;
import com.mathworks.activationclient.model.ActivationModel;
import com.mathworks.activationclient.model.WebServiceCaller;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WILogger;
import com.mathworks.instwiz.WIResourceBundle;
import com.mathworks.internal.mwaws.client.v5.ArrayOfKeyPair;
import com.mathworks.internal.mwaws.client.v5.KeyPair;
import com.mathworks.internal.mwaws.client.v5.MWAEntitlement;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.DefaultActivationService;
import com.mathworks.mlwebservices.DefaultLoginService;
import com.mathworks.webproxy.ProxyConfiguration;
import com.mathworks.webproxy.WebproxyFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.net.Proxy;
import java.nio.file.Path;
import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;
import java.util.function.Function;

import static com.mathworks.activationclient.WizardOfflineTest.TEXTS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The pages behind the licence server, which refuses every request here. Each test starts the
 * wizard as ActivationApplication does, puts on the model's account what the server would have
 * answered, and goes on from there.
 */
class WizardBehindLicenseServerTest {
    /**
     * Base name of the wizard's resource bundle; the _notranslation bundle is added to it below.
     */
    private static final String RESOURCES = "com.mathworks.activationclient.resources.RES_activationclient";

    @TempDir
    Path dir;
    /**
     * Set inside createApplicationController while the wizard starts; answer and finish use it
     * afterwards.
     */
    private ApplicationController controller;
    private WizardDriver wizard;

    @BeforeEach
    void startWizard() {
        final Properties properties = new Properties();
        // Only -root is given, so the wizard's files go into the temporary folder.
        ActivationApplication.argv2Properties(properties, List.of("-root", dir.toString()));
        final ProxyConfiguration proxy = WebproxyFactory.createDefaultProxyConfiguration(Proxy.NO_PROXY);
        // Default services without a proxy; the licence server they reach refuses every request,
        // as the tests below expect.
        final ActivationClientComponentFactory defaults = new DefaultActivationClientComponentFactory(properties,
                new DefaultActivationService("R1.0", "os", properties, proxy), new DefaultLoginService(proxy), proxy);
        // Every method delegates to the defaults; only createApplicationController also records
        // its result.
        final ActivationClientComponentFactory factory = new ActivationClientComponentFactory() {
            public ActivationModel createActivationModel(InstWizardIntf view, WebServiceCaller caller) {
                return defaults.createActivationModel(view, caller);
            }

            public ApplicationController createApplicationController(ControllerCommandFactory commands,
                                                                     ApplicationView view, ActivationModel model) {
                controller = defaults.createApplicationController(commands, view, model);
                return controller;
            }

            public ApplicationView createApplicationView(WIResourceBundle resources, WILogger log, boolean useMask,
                                                         boolean waitForFinish) {
                return defaults.createApplicationView(resources, log, useMask, waitForFinish);
            }

            public ControllerCommandFactory createControllerCommandFactory() {
                return defaults.createControllerCommandFactory();
            }

            public WebServiceCaller createWebServiceCaller(ApplicationView view) {
                return defaults.createWebServiceCaller(view);
            }
        };
        final WIResourceBundle resources = new WIResourceBundle(RESOURCES, null, null);
        resources.addResource(RESOURCES + "_notranslation");
        final WILogger logger = new WILogger(getClass().getName(), "behind-server.log");
        // The wizard's log goes to wizard.log in the temporary folder instead of the logger's
        // default path.
        logger.setLogPath(dir.resolve("wizard.log").toString());
        // startWith returns only once the welcome page shows, so every test begins on that page.
        wizard = WizardDriver.startWith(() -> new ActivationClientImpl(resources, logger, properties, factory).start());
    }

    @AfterEach
    void finish() {
        WizardDriver.onEdt(() -> {
            // Runs on the event thread like the wizard's own calls; waitForExit then fails the
            // test if start threw or did not return within the timeout.
            controller.exit();
            return null;
        });
        wizard.waitForExit();
    }

    /**
     * The license number is "L-" plus the id, so entitlement("8", ...) shows "L-8"; the option is
     * always "Individual", and the activation type id is stored as given, including null.
     */
    private static MWAEntitlement entitlement(String id, String activationTypeId) {
        final MWAEntitlement entitlement = new MWAEntitlement();
        entitlement.setId(id);
        entitlement.setLicenseNumber("L-" + id);
        entitlement.setLicenseOption("Individual");
        entitlement.setActivationTypeId(activationTypeId);
        return entitlement;
    }

    /** Puts the entitlement on the account as the server's answer and runs the command after it. */
    private void answer(MWAEntitlement entitlement, boolean selected,
                        Function<ControllerCommandFactory, ControllerCommand> next) {
        // The account is changed on the event thread, where the wizard reads it.
        WizardDriver.onEdt(() -> {
            final Account account = controller.getModel().getAccount();
            account.addEntitlement(entitlement);
            if (selected) {
                account.setSelectedEntitlement(entitlement);
            }
            return null;
        });
        // The command runs later on the event thread, so a modal dialog it opens does not block
        // the test thread.
        javax.swing.SwingUtilities.invokeLater(() -> next.apply(controller.getCommandFactory()).execute(controller));
        // Returns once the event thread has reached the queued command.
        WizardDriver.idle();
    }

    @Test
    void theOnlyEntitlementIsSelectedAndNextAsksForItsKey() {
        // The single entitlement is added unselected, so Next works only if the selection page
        // picks it itself.
        answer(entitlement("7", "187"), false, ControllerCommandFactory::createGetEntitlementsCommand);

        wizard.waitShowing("SELECTION_PANEL");
        wizard.click("SELECTION_NEXT_BUTTON");

        // Next leads from the selection page to the key page.
        wizard.waitShowing("AC_KEY_PANEL");
    }

    @Test
    void aNetworkEntitlementLeadsToTheLicenseFileSteps() {
        final MWAEntitlement entitlement = entitlement("8", "187");
        // The derived property isNetwork=TRUE makes this entitlement count as a network licence.
        entitlement.setDerivedProperties(new ArrayOfKeyPair(new KeyPair[] {new KeyPair("isNetwork", "TRUE")}));
        answer(entitlement, false, ControllerCommandFactory::createGetEntitlementsCommand);

        wizard.click("SELECTION_NEXT_BUTTON");

        // Next first shows the cannot-activate message; once it is closed, the steps name the
        // licence number "L-8" and the application.
        assertEquals(TEXTS.getString("network.cannotactivate.msg"), wizard.closeDialog());
        final String steps = wizard.text("STEPS_TEXT_PANE");
        assertTrue(steps.contains("L-8") && steps.contains(TEXTS.getString("appname")), steps);
    }

    @Test
    void theNamedUserTypeLeadsToTheConfirmationPage() {
        final MWAEntitlement entitlement = entitlement("9", null);
        // No activation type id and a mutable entitlement, so the type page offers a choice.
        entitlement.setMutable(true);
        answer(entitlement, true, ControllerCommandFactory::createShowActivationTypePanelCommand);

        wizard.click("TYPE_SNU_RB");
        wizard.click("TYPE_NEXT_BUTTON");
        // The server refuses the request and shows a dialog, yet the wizard still moves on to the
        // confirmation page.
        assertTrue(wizard.closeDialog().startsWith("The license server refused"));

        // Runs of whitespace are collapsed, so the checks do not depend on how the pane breaks its
        // lines.
        final String text = wizard.text("CONFIRM_TEXT_PANE").replaceAll("\\s+", " ");
        assertTrue(text.contains("L-9"), text);
        // The confirmation names the option and the chosen type, for example "Individual - "
        // followed by the snu text.
        assertTrue(text.contains("Individual - " + TEXTS.getString("snu")), text);
        assertTrue(text.contains(TEXTS.getString("label.user." + MachineInfo.getArch())), text);
        // The confirmation page leaves its Next button enabled after the refusal.
        assertTrue(wizard.isEnabled("CONFIRM_NEXT_BUTTON"));
    }

    @Test
    void activatingForAnotherPersonCreatesTheirProfile() {
        answer(entitlement("10", "186"), true, ControllerCommandFactory::createShowActivateOtherPanelCommand);

        wizard.click("OTHER_OTHER_RB");
        wizard.type("OTHER_FIRST_NAME_FIELD", "Grace");
        wizard.type("OTHER_LAST_NAME_FIELD", "Hopper");
        wizard.type("OTHER_OTHER_USERNAME_FIELD", "ghopper");
        // With first name, last name and user name filled but no email, Next stays disabled.
        assertFalse(wizard.isEnabled("OTHER_NEXT_BUTTON"));
        wizard.type("OTHER_EMAIL_FIELD", "grace@example.com");
        wizard.click("OTHER_NEXT_BUTTON");

        assertTrue(wizard.closeDialog().startsWith("The license server refused"));
        // After the refusal the wizard stays on the page for the other person.
        assertTrue(wizard.isShowing("OTHER_PANEL"));
    }

    @Test
    void theUserNameFieldRefusesACharacterALoginNameCannotHold() {
        answer(entitlement("11", "186"), true, ControllerCommandFactory::createShowUserNamePanelCommand);
        // type replaces the whole text, so this empties the field; an empty user name keeps Next
        // disabled.
        wizard.type("USERNAME_USER_NAME_FIELD", "");
        assertFalse(wizard.isEnabled("USERNAME_NEXT_BUTTON"));

        // typeAtEnd queues the insert, so the modal error dialog a refused character opens does
        // not block the test.
        wizard.typeAtEnd("USERNAME_USER_NAME_FIELD", "ada");
        wizard.typeAtEnd("USERNAME_USER_NAME_FIELD", " ");
        // The error message gets the refused text, here a single space, filled into its
        // placeholder.
        assertEquals(MessageFormat.format(TEXTS.getString("error.username.msg"), " "), wizard.closeDialog());
        // The whole insert "l/" is refused, not only "/": the field stays "ada", and "_l" then
        // gives "ada_l".
        wizard.typeAtEnd("USERNAME_USER_NAME_FIELD", "l/");
        wizard.closeDialog();
        wizard.typeAtEnd("USERNAME_USER_NAME_FIELD", "_l");

        assertEquals("ada_l", wizard.text("USERNAME_USER_NAME_FIELD"));
        assertTrue(wizard.isEnabled("USERNAME_NEXT_BUTTON"));
    }
}
