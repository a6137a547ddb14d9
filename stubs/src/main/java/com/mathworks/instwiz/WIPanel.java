/*
 * Stand-in for the outside wizard library (instwiz): the base of every wizard page, with its
 * buttons at the bottom and its content in the centre.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.resources.ComponentName;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

public abstract class WIPanel extends JPanel implements Flippable {
    private final InstWizardIntf app;
    private JButton defaultButton;
    private JComponent focusComponent;
    private String title;

    /** The page's Swing name is name.toString(). */
    protected WIPanel(InstWizardIntf app, ComponentName name) {
        super(new BorderLayout());
        this.app = app;
        setName(name.toString());
        setBorder(BorderFactory.createEmptyBorder(10, 12, 6, 12));
    }

    public InstWizardIntf getApp() {
        return app;
    }

    public InstUtilResourceBundle getResources() {
        return app.getResources();
    }

    /** A bold version of the page's font, for headings. */
    public Font getBoldFont() {
        return getFont().deriveFont(Font.BOLD);
    }

    public WIPanelBuilder createPanelBuilder() {
        return new WIPanelBuilder(app);
    }

    /**
     * The row of buttons under a line: the left group at the left edge, the right group at the
     * right edge, the buttons of a group of one width.
     */
    public JPanel layoutButtons(JButton[] left, JButton[] right) {
        final JPanel row = new JPanel(new BorderLayout());
        row.setOpaque(false);
        row.add(new JSeparator(), BorderLayout.NORTH);
        row.add(buttonGroup(left, FlowLayout.LEADING), BorderLayout.WEST);
        row.add(buttonGroup(right, FlowLayout.TRAILING), BorderLayout.EAST);
        return row;
    }

    private static JPanel buttonGroup(JButton[] buttons, int alignment) {
        final JPanel grid = new JPanel(new GridLayout(1, 0, 6, 0));
        grid.setOpaque(false);
        for (JButton button : buttons) {
            grid.add(button);
        }
        final JPanel group = new JPanel(new FlowLayout(alignment, 0, 8));
        group.setOpaque(false);
        group.add(grid);
        return group;
    }

    /**
     * Whenever this page shows, defaultButton is the one Enter clicks, focusComponent has the
     * focus and title is the window's title.
     */
    public void setDefaults(JButton defaultButton, JComponent focusComponent, String title) {
        this.defaultButton = defaultButton;
        this.focusComponent = focusComponent;
        this.title = title;
        if (app.getCardPanel().getCurrentPanel() == this) {
            applyDefaults();
        }
    }

    /** Called before the page shows. */
    public void preDisplay() {
    }

    /** Called after the page shows. */
    public void postDisplay() {
    }

    /** Makes this the wizard's current page, between preDisplay() and postDisplay(). */
    public void flipBackTo() {
        preDisplay();
        app.getCardPanel().flipTo(this);
        applyDefaults();
        postDisplay();
    }

    private void applyDefaults() {
        if (title != null) {
            app.setTitle(title);
        }
        final JRootPane rootPane = SwingUtilities.getRootPane(this);
        if (rootPane != null) {
            rootPane.setDefaultButton(defaultButton);
        }
        focusDefault();
    }

    /** Gives the focus to the page's focus component once the window can take it. */
    void focusDefault() {
        if (focusComponent != null) {
            SwingUtilities.invokeLater(focusComponent::requestFocusInWindow);
        }
    }
}
