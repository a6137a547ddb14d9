/*
 * Stand-in for the outside wizard library (instwiz): read-only HTML text on a page, whose links
 * open in the browser.
 */
package com.mathworks.instwiz;

import java.awt.Dimension;

import javax.swing.JEditorPane;
import javax.swing.UIManager;
import javax.swing.event.HyperlinkEvent;

/**
 * Looks like a label: no border, no background, the font of the pages. The text wraps to the width the
 * page gives it.
 */
public class WIEditorPane extends JEditorPane {

    public WIEditorPane(final InstWizardIntf app, String htmlText) {
        super("text/html", htmlText);
        setEditable(false);
        setFocusable(false);
        setOpaque(false);
        setBorder(null);
        putClientProperty(HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
        setFont(UIManager.getFont("Panel.font"));
        setForeground(UIManager.getColor("Label.foreground"));
        addHyperlinkListener(e -> {
            if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                // A help page given as a plain path has no URL, only its text.
                final String address = e.getURL() != null ? e.getURL().toString() : e.getDescription();
                new BrowserControl(app).displayURL(address);
            }
        });
    }

    @Override
    public Dimension getPreferredSize() {
        // Unsized, Swing lays HTML out on unbounded lines, which gives its unwrapped width.
        final Dimension swingSize = super.getPreferredSize();
        return WrappedText.preferredSize(this, swingSize, swingSize.width);
    }

    @Override
    public Dimension getMinimumSize() {
        return WrappedText.minimumSize(this);
    }

    /** A new width changes the height the wrapped text needs, so the page is laid out again. */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        final boolean widthChanged = width != getWidth();
        super.setBounds(x, y, width, height);
        if (widthChanged) {
            revalidate();
        }
    }
}
