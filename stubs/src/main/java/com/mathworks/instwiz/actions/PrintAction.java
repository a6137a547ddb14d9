/*
 * Stand-in for the outside wizard library (instwiz): prints the text of a pane with Java's
 * printing.
 */
package com.mathworks.instwiz.actions;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.PrintableEditorPane;

import java.awt.event.ActionEvent;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.MessageFormat;

import javax.swing.AbstractAction;

/** Opens the print dialog; no printer, or a failed print, is reported in an error dialog. */
public class PrintAction extends AbstractAction {
    private final InstWizardIntf wizard;
    private final PrintableEditorPane pane;

    public PrintAction(InstWizardIntf wizard, PrintableEditorPane pane) {
        this.wizard = wizard;
        this.pane = pane;
    }

    public void actionPerformed(ActionEvent e) {
        final InstUtilResourceBundle res = wizard.getResources();
        final String title = res.getString("wi.print.title");
        if (PrinterJob.lookupPrintServices().length == 0) {
            wizard.error(title, res.getString("wi.print.noprinter"));
            return;
        }
        try {
            pane.print();
        } catch (PrinterException | RuntimeException failure) {
            final String reason = failure.getMessage() != null ? failure.getMessage() : failure.toString();
            wizard.error(title, MessageFormat.format(res.getString("wi.print.failed"), reason));
        }
    }
}
