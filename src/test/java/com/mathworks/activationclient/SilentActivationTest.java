/*
 * Runs the silent mode in-process through ActivationApplication.main and checks what it prints,
 * what it writes to the log given by -log, and what it installs under -root. A @BeforeEach and
 * @AfterEach pair swaps System.out for a buffer around each test, so run returns the printed text.
 * Each test uses a fresh temporary folder for the root, the licence and the log, so the tests
 * share no files. One test starts a separate JVM instead, and another calls
 * mainWithServiceOverrides with a service that throws.
 */
package com.mathworks.activationclient;

import com.mathworks.mlwebservices.DefaultActivationService;
import com.mathworks.mlwebservices.DefaultLoginService;
import com.mathworks.webproxy.ProxyConfiguration;
import com.mathworks.webproxy.WebproxyFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The silent mode, run from ActivationApplication.main as the README starts it.
 */
class SilentActivationTest {
    /**
     * A licence text with a SERVER line, a DAEMON line and a counted INCREMENT line;
     * WizardOfflineTest shows that a counted line without a SERVER line is refused, so the SERVER
     * line is what lets this text be installed.
     */
    static final String NETWORK_LICENSE = "SERVER licsrv 0123456789ab 27000\n"
            + "DAEMON vendord\n"
            + "INCREMENT feature_a vendord 1.0 31-dec-2030 5 SIGN=ABC\n";

    @TempDir
    Path dir;
    /**
     * Collects everything main prints while a test runs.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream originalOut;

    @BeforeEach
    void captureOut() {
        originalOut = System.out;
        // Autoflush is on, so the printed text is already in the buffer when main returns.
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach
    void restoreOut() {
        // Puts the real console back, so output from later tests is not captured here.
        System.setOut(originalOut);
    }

    /**
     * The tests rely on main returning here in silent mode; trimming drops the trailing line
     * break, so the printed text can be compared whole.
     */
    private String run(String... args) throws IOException {
        ActivationApplication.main(args);
        return out.toString().trim();
    }

    /**
     * Reads silent.log in the temporary folder, so it works only when the test pointed -log there.
     */
    private String log() throws IOException {
        return Files.readString(dir.resolve("silent.log"));
    }

    @Test
    void activateOfflineInstallsTheLicenseFileIntoTheLicensesFolder() throws IOException {
        final Path license = Files.writeString(dir.resolve("net.lic"), NETWORK_LICENSE);
        final Path root = dir.resolve("root");

        // The root folder does not exist yet; after the run, root/licenses holds the copied
        // licence, so the run creates both folders.
        final String printed = run("-silent", "-activateCommand", "activateOffline", "-licenseFile", license.toString(),
                "-root", root.toString(), "-log", dir.resolve("silent.log").toString());

        final File[] installed = root.resolve("licenses").toFile().listFiles();
        assertEquals(1, installed.length);
        assertEquals(NETWORK_LICENSE, Files.readString(installed[0].toPath()));
        assertEquals("Activation succeeded.", printed);
        // The log text is the failure message, so a failed assertion shows the whole log.
        assertTrue(log().contains("Installing the license file."), log());
    }

    @Test
    void activateOfflineWithoutALicenseFileInstallsNothingAndFails() throws IOException {
        final Path root = dir.resolve("root");

        final String printed = run("-silent", "-activateCommand", "activateOffline", "-root", root.toString(),
                "-log", dir.resolve("silent.log").toString());

        // Without -licenseFile no licenses folder is created, and the printed message ends with
        // the path of the log given by -log.
        assertFalse(Files.exists(root.resolve("licenses")));
        assertEquals("Activation failed. See the log file for details: " + dir.resolve("silent.log"), printed);
    }

    @Test
    void activateDcAnonIsRefusedByTheLicenseServer() throws IOException {
        final Path root = dir.resolve("root");

        // The key is passed as one argument of five space-separated groups, and the request
        // reaches the licence server, which refuses it.
        final String printed = run("-silent", "-activateCommand", "activateDcAnon", "-key", "abcde fghij klmno pqrst uvwxy",
                "-root", root.toString(), "-log", dir.resolve("silent.log").toString());

        assertTrue(log().contains("SEVERE The activation service reported a failure."), log());
        assertTrue(log().contains("SEVERE Error 1: The license server refused the request"), log());
        // After the refusal nothing is installed under the root.
        assertFalse(Files.exists(root.resolve("licenses")));
        assertTrue(printed.startsWith("Activation failed."), printed);
    }

    @Test
    void activateDcAnonWithoutAKeyDoesNotCallTheServer() throws IOException {
        // The root here is the temporary folder itself, which already exists.
        run("-silent", "-activateCommand", "activateDcAnon", "-root", dir.toString(),
                "-log", dir.resolve("silent.log").toString());

        assertTrue(log().contains("No activation key was given."), log());
        // No failure line from the service shows that, without -key, the run stops before any
        // request is sent.
        assertFalse(log().contains("The activation service reported a failure."), log());
    }

    @Test
    void anUnknownCommandActivatesNothing() throws IOException {
        final String printed = run("-silent", "-activateCommand", "activateEverything", "-root", dir.toString(),
                "-log", dir.resolve("silent.log").toString());

        // An unknown command is logged and printed as a failure, not silently ignored.
        assertTrue(log().contains("No valid activateCommand was given."), log());
        assertTrue(printed.startsWith("Activation failed."), printed);
    }

    /**
     * The file's entries win over the command line, and a Windows path keeps its backslashes: the
     * read of that path fails on this machine and the log names it as written.
     */
    @Test
    void aPropertiesFileOverridesTheSwitchesAndKeepsBackslashes() throws IOException {
        // The root line comes from rootProperty, so it uses whatever long name -root maps to;
        // backslashes in the temporary path are turned into forward slashes before it is written.
        final Path props = Files.writeString(dir.resolve("activate.properties"),
                "isSilent=true\nactivateCommand=activateOffline\nlicenseFile=C:\\lic\\license.lic\n"
                + ActivationApplicationTest.rootProperty(dir.resolve("root").toString().replace("\\", "/")) + "\n");

        // The command line asks for activateDcAnon and gives neither -silent nor -root; the file
        // supplies all three, so the log can show only the file's choice.
        run("-activateCommand", "activateDcAnon", "-propertiesFile", props.toString(),
                "-log", dir.resolve("silent.log").toString());

        assertTrue(log().contains("Activating from a license file."), log());
        assertTrue(log().contains("SEVERE C:\\lic\\license.lic"), log());
    }

    /** The silent mode needs no display: a headless run still installs the licence. */
    @Test
    void activateOfflineRunsWithoutADisplay() throws Exception {
        final Path license = Files.writeString(dir.resolve("net.lic"), NETWORK_LICENSE);
        final Path root = dir.resolve("root");
        // A separate JVM is started because java.awt.headless is read when AWT starts, so it must
        // be set on a fresh process; it uses the same java binary and class path as this test.
        final Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-Djava.awt.headless=true", "-cp", System.getProperty("java.class.path"),
                ActivationApplication.class.getName(), "-silent", "-activateCommand", "activateOffline",
                "-licenseFile", license.toString(), "-root", root.toString(),
                "-log", dir.resolve("silent.log").toString()).redirectErrorStream(true).start();

        // The error stream is merged into the output, so a stack trace would break the equality
        // below; all output is read before waitFor, so the child never blocks on a full pipe.
        final String printed = new String(process.getInputStream().readAllBytes()).trim();

        // Exit code 0 means main ended normally in the child process.
        assertEquals(0, process.waitFor());
        assertEquals("Activation succeeded.", printed);
        assertEquals(1, root.resolve("licenses").toFile().listFiles().length);
    }

    /**
     * An error before the silent controller exists, here a service that rejects -aws, is logged;
     * -log is not applied yet, so the log is the default one in the temporary folder.
     */
    @Test
    void anErrorBeforeTheSilentControllerExistsIsLogged() throws IOException {
        final ProxyConfiguration proxy = WebproxyFactory.createDefaultProxyConfiguration(Proxy.NO_PROXY);
        // An anonymous subclass makes setEndpointURL throw, so passing -aws raises an exception
        // before silent activation begins.
        final DefaultActivationService aws = new DefaultActivationService("R1.0", "os", new Properties(), proxy) {
            @Override
            public void setEndpointURL(String url) {
                throw new IllegalArgumentException("Not a web service address: " + url);
            }
        };
        final String tmpdir = System.getProperty("java.io.tmpdir");
        // The default log goes under java.io.tmpdir, so it is pointed at the temporary folder; the
        // finally block puts the old value back even when the call throws.
        System.setProperty("java.io.tmpdir", dir.toString());
        try {
            ActivationApplication.mainWithServiceOverrides(aws, new DefaultLoginService(proxy),
                    new String[]{"-silent", "-aws", "licsrv", "-activateCommand", "activateOffline"});
        } finally {
            System.setProperty("java.io.tmpdir", tmpdir);
        }

        final String log = Files.readString(dir.resolve("activation.log"));
        // The logged line is SEVERE followed by the exception's class name and message.
        assertTrue(log.contains("SEVERE java.lang.IllegalArgumentException: Not a web service address: licsrv"), log);
    }
}
