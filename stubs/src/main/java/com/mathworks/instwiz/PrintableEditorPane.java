/*
 * Stand-in for the outside wizard library (instwiz): an HTML pane whose text the user can select
 * and print (see actions.PrintAction).
 */
package com.mathworks.instwiz;

public class PrintableEditorPane extends WIEditorPane {

    public PrintableEditorPane(InstWizardIntf app, String htmlText) {
        super(app, htmlText);
        // Focusable, so its text can be selected and copied.
        setFocusable(true);
    }
}
