/*
 * Stand-in for the outside wizard library (instwiz): shows messages to the user in dialogs.
 */
package com.mathworks.instwiz;

import java.awt.Component;

import javax.swing.JOptionPane;

public class OptionPaneHandler {
    private final Component parent;

    /** Dialogs are centred on parent; null centres them on the screen. */
    public OptionPaneHandler(Component parent) {
        this.parent = parent;
    }

    /** Dialogs are centred on the wizard's window. */
    public OptionPaneHandler(InstWizardIntf wizard) {
        this(wizard instanceof Component ? (Component) wizard : null);
    }

    /** A modal error dialog; returns when the user has closed it. */
    public void showError(String title, String message) {
        JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
    }
}
