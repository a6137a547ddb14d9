/*
 * Stand-in for the outside wizard library (instwiz): a radio button whose text may run over
 * several lines and hold HTML.
 */
package com.mathworks.instwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** The button at the left, its text wrapping at its right; a click on the text selects it. */
public class WIMultilineRadioButton extends JPanel {
    private final JRadioButton radioButton = new JRadioButton();

    public WIMultilineRadioButton(InstWizardIntf app, String text) {
        super(new GridBagLayout());
        final WIEditorPane label = new WIEditorPane(app, text);
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (radioButton.isEnabled()) {
                    radioButton.doClick();
                }
            }
        });
        radioButton.setOpaque(false);
        radioButton.getAccessibleContext().setAccessibleName(text.replaceAll("<.*?>", ""));

        final GridBagConstraints c = new GridBagConstraints();
        c.anchor = GridBagConstraints.FIRST_LINE_START;
        add(radioButton, c);
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(3, 2, 0, 0);
        add(label, c);
    }

    /** The button itself, which holds the selection. */
    public JRadioButton getRadioButton() {
        return radioButton;
    }
}
