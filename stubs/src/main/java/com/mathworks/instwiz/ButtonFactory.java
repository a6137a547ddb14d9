/*
 * Stand-in for the outside wizard library (instwiz): makes the buttons of the pages, labelled from
 * the wizard's resources and named by their ComponentName.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.resources.ComponentName;

import javax.swing.Action;
import javax.swing.JButton;

public class ButtonFactory {
    private final InstWizard wizard;

    ButtonFactory(InstWizard wizard) {
        this.wizard = wizard;
    }

    /** A button that runs action when clicked; a null action gives a button that does nothing. */
    public JButton createButton(ButtonProperties properties, Action action, ComponentName name) {
        final InstUtilResourceBundle res = wizard.getResources();
        final JButton button = new JButton();
        if (action != null) {
            button.setAction(action);
        }
        // Set after the action, which would otherwise replace the text with its own name.
        button.setText(properties.getText(res));
        button.setMnemonic(properties.getMnemonic(res));
        button.getAccessibleContext().setAccessibleName(properties.getAccessibleName(res));
        button.setName(name.toString());
        return button;
    }

    /** A Cancel button that asks the user to confirm, then ends the wizard. */
    public JButton createCancelButton(ComponentName name) {
        final JButton button = createButton(WIButtonProperties.CANCEL, null, name);
        button.addActionListener(new DefaultCancelAction(wizard));
        return button;
    }
}
