/*
 * Stand-in for the outside wizard library (instwiz): sizing of text that wraps to the width it
 * is given, such as the HTML panes and wrapping labels of the pages.
 */
package com.mathworks.instwiz;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.text.JTextComponent;
import javax.swing.text.View;

/**
 * Text asks for at most WIDTH pixels, so a long paragraph does not widen the window; the layout
 * stretches it to the space there is and the text wraps there. Until it has a width, it asks for
 * its unwrapped width, or WIDTH if that is more, and the height it needs at that width.
 */
final class WrappedText {
    static final int WIDTH = 360;

    private WrappedText() {
    }

    /**
     * swingSize is what Swing's own getPreferredSize gave, unwrappedWidth the width of the text on
     * lines as long as it likes, insets included.
     */
    static Dimension preferredSize(JTextComponent text, Dimension swingSize, int unwrappedWidth) {
        if (text.getWidth() > 0) {
            // Swing gave the height at the current width.
            return new Dimension(Math.min(swingSize.width, WIDTH), swingSize.height);
        }
        final int width = Math.min(unwrappedWidth, WIDTH);
        final Insets insets = text.getInsets();
        final View root = text.getUI().getRootView(text);
        root.setSize(Math.max(1, width - insets.left - insets.right), Integer.MAX_VALUE);
        final int height = (int) Math.ceil(root.getPreferredSpan(View.Y_AXIS));
        return new Dimension(width, height + insets.top + insets.bottom);
    }

    /** Never shorter than the text, so a tight layout clips no line. */
    static Dimension minimumSize(JTextComponent text) {
        final Dimension preferred = text.getPreferredSize();
        return new Dimension(Math.min(preferred.width, 40), preferred.height);
    }
}
