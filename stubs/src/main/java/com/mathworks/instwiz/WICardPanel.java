/*
 * Stand-in for the outside wizard library (instwiz): the part of the wizard's window that shows
 * the current page.
 */
package com.mathworks.instwiz;

import java.awt.BorderLayout;

import javax.swing.JPanel;

public class WICardPanel extends JPanel {
    private WIPanel current;

    WICardPanel() {
        super(new BorderLayout());
    }

    /** The page shown, or null before the first one. */
    public WIPanel getCurrentPanel() {
        return current;
    }

    /** Shows page in place of the current one. */
    void flipTo(WIPanel page) {
        if (current != null) {
            remove(current);
        }
        add(page, BorderLayout.CENTER);
        current = page;
        revalidate();
        repaint();
    }
}
