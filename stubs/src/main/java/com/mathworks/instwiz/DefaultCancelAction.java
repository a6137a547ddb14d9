/*
 * Stand-in for the outside wizard library (instwiz): cancelling the wizard, from its window's
 * close box or from a Cancel button, after the user confirms.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JOptionPane;

public class DefaultCancelAction extends WindowAdapter implements ActionListener {
    private final InstWizard wizard;

    public DefaultCancelAction(InstWizard wizard) {
        this.wizard = wizard;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        cancel();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        cancel();
    }

    /** Asks yes or no; yes ends the wizard through done(). */
    private void cancel() {
        final InstUtilResourceBundle res = wizard.getResources();
        final int answer = JOptionPane.showConfirmDialog(wizard, res.getString("wi.cancel.message"),
                res.getString("wi.cancel.title"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (answer == JOptionPane.YES_OPTION) {
            wizard.done();
        }
    }
}
