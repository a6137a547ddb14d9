/*
 * Stand-in for the outside wizard library (instwiz): shows messages to the user in dialogs.
 */
package com.mathworks.instwiz;

import java.awt.Component;

import javax.swing.JOptionPane;

public class OptionPaneHandler {
    private final InstWizardIntf wizard;

    /** Dialogs are centred on the wizard's window. */
    public OptionPaneHandler(InstWizardIntf wizard) {
        this.wizard = wizard;
    }

    /** A modal error dialog; returns when the user has closed it. */
    public void showError(String title, String message) {
        JOptionPane.showMessageDialog((Component) wizard, message, title, JOptionPane.ERROR_MESSAGE);
    }
}
