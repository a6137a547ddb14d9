/*
 * Stand-in for the outside wizard library (instwiz): opens help pages and web addresses in the
 * desktop's browser. The browser is a program of the host, so where there is none the address is
 * written to the wizard's log instead.
 */
package com.mathworks.instwiz;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;
import java.util.logging.Logger;

public class BrowserControl {
    private final InstWizardIntf wizard;

    public BrowserControl(InstWizardIntf wizard) {
        this.wizard = wizard;
    }

    /**
     * Opens url, a web address or a file path, in the browser. Where the desktop cannot browse, or
     * browsing fails, the log gets the line "Help: url" at INFO.
     */
    public void displayURL(String url) {
        if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
            try {
                Desktop.getDesktop().browse(toUri(url));
                return;
            } catch (Exception e) {
                // Reported in the log below.
            }
        }
        final Logger logger = wizard.getLogger();
        if (logger != null) {
            logger.info("Help: " + url);
        }
    }

    /** A web address as it is; anything else is taken as a file path. */
    private static URI toUri(String url) {
        return url.contains("://") || url.startsWith("mailto:") ? URI.create(url) : new File(url).toURI();
    }
}
