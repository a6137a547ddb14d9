/*
 * Drives the activation wizard through its online paths with WizardDriver, which clicks, types
 * into and reads components by name. Each test starts a fresh wizard whose root lies under the
 * temporary directory. Requests that reach the license server end in a dialog whose text starts
 * with REFUSED; the test then checks that the wizard stayed on the same page and cancels it.
 * License-file paths instead reach the final page and write the file under root/licenses.
 * Command-line switches, some taken from ActivationClientImpl.PropertyHandler, choose the start
 * page, the product variant and the restart note.
 */
package com.mathworks.activationclient;

import com.mathworks.mlwebservices.DefaultActivationService;
import com.mathworks.mlwebservices.DefaultLoginService;
import com.mathworks.webproxy.ProxyConfiguration;
import com.mathworks.webproxy.WebproxyFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.awt.Frame;
import java.net.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Properties;
import java.util.ResourceBundle;

import static com.mathworks.activationclient.WizardOfflineTest.TEXTS;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The wizard's online jobs, up to the licence-server stand-in, which refuses every request.
 */
class WizardOnlineTest {
    /**
     * Typed into each activation key field; once it is entered, the create-account page enables
     * Next.
     */
    private static final String KEY = "ABCDE-FGHIJ-KLMNO-PQRST-UVWXY";
    /**
     * Compared with startsWith, so any detail the dialog adds after this text does not matter.
     */
    private static final String REFUSED = "The license server refused the request";

    /**
     * JUnit gives each test its own empty directory, so licenses written by one test cannot be
     * seen by another.
     */
    @TempDir
    Path dir;

    /**
     * Starts a wizard with the given switches, leaves the welcome page and waits for the login
     * page, so callers can use the login components at once.
     */
    private WizardDriver startAtLogin(String... args) {
        final WizardDriver wizard = WizardDriver.start(dir.resolve("root").toFile(), args);
        wizard.click("AC_WELCOME_NEXT_BUTTON");
        wizard.waitShowing("AC_LOGIN_PANEL");
        return wizard;
    }

    /**
     * The login Next button is enabled only when both fields are filled and the email is well
     * formed. The request it sends is refused, and the page stays so the user can retry.
     */
    @Test
    void aLoginIsRefusedAtTheEntitlementRequestAndTheLoginPageStays() {
        final WizardDriver wizard = startAtLogin();

        assertFalse(wizard.isEnabled("AC_LOGIN_NEXT_BUTTON"));
        wizard.type("AC_LOGIN_EMAIL_FIELD", "user@example.com");
        assertFalse(wizard.isEnabled("AC_LOGIN_NEXT_BUTTON"));
        wizard.type("AC_LOGIN_PASSWORD_FIELD", "secret");
        assertTrue(wizard.isEnabled("AC_LOGIN_NEXT_BUTTON"));
        // An address without '@' turns Next off again even though the password is still set.
        wizard.type("AC_LOGIN_EMAIL_FIELD", "user at example.com");
        assertFalse(wizard.isEnabled("AC_LOGIN_NEXT_BUTTON"));
        wizard.type("AC_LOGIN_EMAIL_FIELD", "user@example.com");

        wizard.click("AC_LOGIN_NEXT_BUTTON");

        // closeDialog dismisses the dialog and returns its text.
        assertTrue(wizard.closeDialog().startsWith(REFUSED));
        assertTrue(wizard.isShowing("AC_LOGIN_PANEL"));
        wizard.cancel("AC_LOGIN_CANCEL_BUTTON");
    }

    /**
     * Address and password mismatches are reported locally, one per click, and the email check
     * comes first. Only when both pairs match does the request go out and get refused.
     */
    @Test
    void aNewAccountIsCheckedThenRefused() {
        final WizardDriver wizard = startAtLogin();
        wizard.click("AC_LOGIN_CREATE_ACCOUNT_RB");
        wizard.click("AC_LOGIN_NEXT_BUTTON");

        wizard.type("AC_CREATE_EMAIL_FIELD", "new@example.com");
        wizard.type("AC_CREATE_RETYPE_EMAIL_FIELD", "other@example.com");
        wizard.type("AC_CREATE_PASSWORD_FIELD", "pw");
        wizard.type("AC_CREATE_RETYPE_PASSWORD_FIELD", "pw");
        wizard.type("AC_CREATE_FIRST_NAME_FIELD", "Ada");
        wizard.type("AC_CREATE_LAST_NAME_FIELD", "Lovelace");
        // Every field but the key is filled, and Next is still off.
        assertFalse(wizard.isEnabled("AC_CREATE_NEXT_BUTTON"));
        wizard.type("AC_CREATE_ACTIVATION_KEY_FIELD", KEY);
        assertTrue(wizard.isEnabled("AC_CREATE_NEXT_BUTTON"));

        // The passwords match here, so this dialog reports only the email mismatch.
        wizard.click("AC_CREATE_NEXT_BUTTON");
        assertEquals(TEXTS.getString("error.email.match"), wizard.closeDialog());
        wizard.type("AC_CREATE_RETYPE_EMAIL_FIELD", "new@example.com");
        wizard.type("AC_CREATE_RETYPE_PASSWORD_FIELD", "px");
        wizard.click("AC_CREATE_NEXT_BUTTON");
        assertEquals(TEXTS.getString("error.password.match"), wizard.closeDialog());
        wizard.type("AC_CREATE_RETYPE_PASSWORD_FIELD", "pw");
        // Both pairs now match, so this click reaches the server.
        wizard.click("AC_CREATE_NEXT_BUTTON");

        assertTrue(wizard.closeDialog().startsWith(REFUSED));
        assertTrue(wizard.isShowing("AC_CREATE_PANEL"));
        wizard.cancel("AC_CREATE_CANCEL_BUTTON");
    }

    /**
     * Installing a license file needs no server. The file's text is copied unchanged to
     * root/licenses/network.lic, and Finish ends the application.
     */
    @Test
    void aLicenseFileIsInstalledWhileOnline() throws Exception {
        final Path license = Files.writeString(dir.resolve("net.lic"), SilentActivationTest.NETWORK_LICENSE);
        final WizardDriver wizard = startAtLogin();

        wizard.click("AC_LOGIN_LICENSE_RB");
        // Choosing the license option with an empty path leaves Next off.
        assertFalse(wizard.isEnabled("AC_LOGIN_NEXT_BUTTON"));
        wizard.type("AC_LOGIN_LICENSE_FIELD", license.toString());
        wizard.click("AC_LOGIN_NEXT_BUTTON");

        wizard.waitShowing("FINAL_PANEL");
        assertEquals(SilentActivationTest.NETWORK_LICENSE,
                Files.readString(dir.resolve("root/licenses/network.lic")));
        wizard.click("FINAL_FINISH_BUTTON");
        wizard.waitForExit();
    }

    /**
     * The proxy switches prefill the proxy dialog, and OK keeps an edited port for the next
     * opening. After this dialog, Next leads to the key page, where the key request is refused.
     */
    @Test
    void theProxyDialogKeepsItsSettingsAndAnAnonymousKeyIsRefused() {
        final WizardDriver wizard = WizardDriver.start(dir.resolve("root").toFile(),
                "-proxyHost", "proxy.example.com", "-proxyPort", "8080", "-proxyUser", "bob");

        wizard.click("AC_WELCOME_ADVANCED_BUTTON");
        assertEquals("proxy.example.com", wizard.text("PROXY_HOST_FIELD"));
        assertEquals("8080", wizard.text("PROXY_PORT_FIELD"));
        assertEquals("bob", wizard.text("PROXY_USER_FIELD"));
        wizard.type("PROXY_PORT_FIELD", "3128");
        wizard.click("AC_PROXY_DC_CB");
        wizard.click("PROXY_OK_BUTTON");
        // OK closes the dialog.
        assertFalse(wizard.hasDialog());
        wizard.click("AC_WELCOME_ADVANCED_BUTTON");
        assertEquals("3128", wizard.text("PROXY_PORT_FIELD"));
        // Cancel on a dialog that was only opened to read it leaves the saved port 3128 in place.
        wizard.click("PROXY_CANCEL_BUTTON");

        wizard.click("AC_WELCOME_NEXT_BUTTON");
        wizard.waitShowing("AC_KEY_PANEL");
        assertFalse(wizard.isEnabled("AC_KEY_NEXT_BUTTON"));
        wizard.type("AC_KEY_AK_FIELD", KEY);
        wizard.click("AC_KEY_NEXT_BUTTON");

        assertTrue(wizard.closeDialog().startsWith(REFUSED));
        assertTrue(wizard.isShowing("AC_KEY_PANEL"));
        wizard.cancel("AC_KEY_CANCEL_BUTTON");
    }

    /**
     * The switches choose where Next leads. A token alone hides the online option and sends a
     * request at once, which is refused. A token with an id leads to the key page, and a key leads
     * to the login page.
     */
    @Test
    void theCommandLineChoosesTheStartState() throws Exception {
        WizardDriver wizard = WizardDriver.start(dir.toFile(), "-token", "T");
        assertFalse(wizard.isShowing("AC_WELCOME_ONLINE_RB"));
        wizard.click("AC_WELCOME_NEXT_BUTTON");
        assertTrue(wizard.closeDialog().startsWith(REFUSED));
        wizard.cancel("AC_LOGIN_CANCEL_BUTTON");

        wizard = WizardDriver.start(dir.toFile(), "-token", "T", "-id", "42");
        wizard.click("AC_WELCOME_NEXT_BUTTON");
        wizard.cancel("AC_KEY_CANCEL_BUTTON");

        wizard = WizardDriver.start(dir.toFile(), "-key", KEY);
        wizard.click("AC_WELCOME_NEXT_BUTTON");
        wizard.cancel("AC_LOGIN_CANCEL_BUTTON");

        // These switch sets are only started and cancelled from the welcome page.
        for (String[] args : new String[][] {{"-id", "42", "-type", "dc"}, {"-anon", "true"}}) {
            WizardDriver.start(dir.toFile(), args).cancel("AC_WELCOME_CANCEL_BUTTON");
        }

        wizard = WizardDriver.start(dir.toFile(), "-" + variantSwitch());
        final String appname = ResourceBundle.getBundle("com.mathworks.activationclient.resources.RES_Polyspace")
                .getString("appname");
        final Frame frame = wizard.find("AC_MAIN_WINDOW");
        // The title is read on the event dispatch thread, where Swing state is meant to be read.
        final String title = WizardDriver.onEdt(frame::getTitle);
        assertTrue(title.startsWith(appname), title);
        wizard.cancel("AC_WELCOME_CANCEL_BUTTON");

        final Path license = Files.writeString(dir.resolve("net.lic"), SilentActivationTest.NETWORK_LICENSE);
        // With the restart switch set to true, the final page adds the text of "final.restart".
        wizard = WizardDriver.start(dir.toFile(), "-" + restartSwitch(), "true", "-licenseFile", license.toString());
        wizard.click("AC_WELCOME_NEXT_BUTTON");
        wizard.click("AC_LOGIN_LICENSE_RB");
        wizard.type("AC_LOGIN_LICENSE_FIELD", license.toString());
        wizard.click("AC_LOGIN_NEXT_BUTTON");
        // Runs of whitespace are collapsed so that a label wrapped over several lines still
        // contains the bundle text.
        final String finalText = wizard.text("FINAL_COMPLETE_LABEL").replaceAll("\\s+", " ");
        assertTrue(finalText.contains(TEXTS.getString("final.restart")), finalText);
        wizard.click("FINAL_FINISH_BUTTON");
        wizard.waitForExit();
    }

    /**
     * Services passed to mainWithServiceOverrides are the ones the wizard connects; both report
     * connected once the login page shows.
     */
    @Test
    void theServicesACallerHandsInAreTheOnesUsed() {
        final ProxyConfiguration proxy = WebproxyFactory.createDefaultProxyConfiguration(Proxy.NO_PROXY);
        final DefaultActivationService aws = new DefaultActivationService("R1.0", "os", new Properties(), proxy);
        final DefaultLoginService lws = new DefaultLoginService(proxy);
        final String[] args = {"-root", dir.toString()};
        final WizardDriver wizard = WizardDriver.startWith(() -> ActivationApplication.mainWithServiceOverrides(aws, lws, args));

        wizard.click("AC_WELCOME_NEXT_BUTTON");
        wizard.waitShowing("AC_LOGIN_PANEL");

        assertTrue(aws.isConnected() && lws.isConnected());
        wizard.cancel("AC_LOGIN_CANCEL_BUTTON");
    }

    /** The switch of ActivationClientImpl's NO_… handler. */
    private static String restartSwitch() {
        // The first handler, in declaration order, whose name starts with "no"; get() throws if
        // there is none.
        return Arrays.stream(ActivationClientImpl.PropertyHandler.values())
                .map(ActivationClientImpl.PropertyHandler::getName).filter(n -> n.startsWith("no")).findFirst().get();
    }

    /** The second product variant's switch: that of ActivationClientImpl's last handler. */
    private static String variantSwitch() {
        // Depends on the declaration order of the enum: the last handler declared.
        final ActivationClientImpl.PropertyHandler[] handlers = ActivationClientImpl.PropertyHandler.values();
        return handlers[handlers.length - 1].getName();
    }
}
