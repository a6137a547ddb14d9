/*
 * Drives the wizard's offline jobs from ActivationApplication.main, as a user would, through
 * WizardDriver. Each test starts the wizard with a root under its own temporary folder, takes the
 * offline choice on the welcome page and reaches the options page. From there it installs a
 * licence file, is refused bad licence files with a reason, or shows the next steps for this
 * machine. Each test ends by finishing, cancelling or closing the wizard, then waits for the
 * program to end.
 */
package com.mathworks.activationclient;

import com.mathworks.instutil.MachineInfo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The wizard's offline jobs, driven from ActivationApplication.main like a user.
 */
class WizardOfflineTest {
    /**
     * Expected messages are looked up in the wizard's own bundle, not hard-coded;
     * WizardBehindLicenseServerTest uses it too.
     */
    static final ResourceBundle TEXTS =
            ResourceBundle.getBundle("com.mathworks.activationclient.resources.RES_activationclient");

    @TempDir
    Path dir;

    /**
     * Selects offline on the welcome page and returns once the options page shows.
     */
    private WizardDriver startOffline(String... args) {
        final WizardDriver wizard = WizardDriver.start(dir.resolve("root").toFile(), args);
        wizard.click("AC_WELCOME_OFFLINE_RB");
        wizard.click("AC_WELCOME_NEXT_BUTTON");
        wizard.waitShowing("AC_OPTIONS_PANEL");
        return wizard;
    }

    /**
     * Returns the text of the dialog the Next click opens, and closes it.
     */
    private String nextWithLicense(WizardDriver wizard, Path license) {
        wizard.type("AC_OPTIONS_LICENSE_FIELD", license.toString());
        wizard.click("AC_OPTIONS_NEXT_BUTTON");
        return wizard.closeDialog();
    }

    @Test
    void aLicenseFileIsInstalledAndFinishEndsTheProgram() throws Exception {
        final Path license = Files.writeString(dir.resolve("net.lic"), SilentActivationTest.NETWORK_LICENSE);
        final WizardDriver wizard = startOffline();

        wizard.click("AC_OPTIONS_RB2");
        // The second option enables the licence field, but Next stays disabled until a path is
        // typed.
        assertTrue(wizard.isEnabled("AC_OPTIONS_LICENSE_FIELD"));
        assertFalse(wizard.isEnabled("AC_OPTIONS_NEXT_BUTTON"));
        wizard.type("AC_OPTIONS_LICENSE_FIELD", license.toString());
        wizard.click("AC_OPTIONS_NEXT_BUTTON");

        wizard.waitShowing("FINAL_PANEL");
        // Exactly one file, holding the licence text unchanged, is copied into root/licenses.
        final File[] installed = dir.resolve("root/licenses").toFile().listFiles();
        assertEquals(1, installed.length);
        assertEquals(SilentActivationTest.NETWORK_LICENSE, Files.readString(installed[0].toPath()));
        // Finish ends the program, which waitForExit checks.
        wizard.click("FINAL_FINISH_BUTTON");
        wizard.waitForExit();
    }

    @Test
    void badLicenseFilesAreRefusedWithAReasonAndThePageStays() throws Exception {
        final Path empty = Files.writeString(dir.resolve("empty.lic"), "");
        // An uncounted line tied to a host id, which is refused as an invalid licence.
        final Path foreign = Files.writeString(dir.resolve("foreign.lic"),
                "INCREMENT feature_b vendord 1.0 31-dec-2030 uncounted HOSTID=aabbccddeeff SIGN=XYZ\n");
        // A counted line with no SERVER line, which is refused as a file that cannot be processed.
        final Path countedWithoutServer = Files.writeString(dir.resolve("counted.lic"),
                "INCREMENT feature_c vendord 1.0 31-dec-2030 5 SIGN=ABC\n");
        final WizardDriver wizard = startOffline();
        wizard.click("AC_OPTIONS_RB2");

        // A folder instead of a file is refused with a message that names the path.
        assertTrue(nextWithLicense(wizard, dir).contains(dir.toString()));
        assertEquals(TEXTS.getString("error.license"), nextWithLicense(wizard, empty));
        assertEquals(TEXTS.getString("license.invalid.message"), nextWithLicense(wizard, foreign));
        assertEquals(TEXTS.getString("network.unprocessedfile.msg"), nextWithLicense(wizard, countedWithoutServer));

        // After four refusals the options page still shows and nothing has been installed.
        assertTrue(wizard.isShowing("AC_OPTIONS_PANEL"));
        assertFalse(Files.exists(dir.resolve("root/licenses")));
        wizard.cancel("AC_OPTIONS_CANCEL_BUTTON");
    }

    @Test
    void withoutALicenseFileTheNextStepsShowThisMachine() throws Exception {
        final Path log = dir.resolve("wizard.log");
        final WizardDriver wizard = startOffline("-log", log.toString());

        // The first option needs no licence file, so Next leads straight to the steps page.
        wizard.click("AC_OPTIONS_RB1");
        wizard.click("AC_OPTIONS_NEXT_BUTTON");
        final String steps = wizard.text("STEPS_TEXT_PANE");
        // The steps name this machine by the locking string MachineInfo computes and by the user's
        // login name.
        assertTrue(steps.contains(new MachineInfo(null).getLockingString()), steps);
        assertTrue(steps.contains(System.getProperty("user.name")), steps);

        wizard.click("STEPS_PRINT_BUTTON");
        // Printing ends with a dialog, which is closed.
        wizard.closeDialog();
        wizard.click("STEPS_HELP_BUTTON");
        assertTrue(Files.readString(log).contains("help" + File.separator + "next_steps.html"), Files.readString(log));
        wizard.click("STEPS_BACK_BUTTON");
        wizard.waitShowing("AC_OPTIONS_PANEL");
        wizard.click("AC_OPTIONS_NEXT_BUTTON");
        // Close on the steps page ends the program.
        wizard.click("STEPS_CLOSE_BUTTON");
        wizard.waitForExit();
    }
}
