/*
 * Stand-in for the outside wizard library (instwiz): lays out the content of a page in rows.
 */
package com.mathworks.instwiz;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.MessageFormat;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Rows run top to bottom. A row of one component spans the page; in a row of several, the last one
 * takes the width the others leave, so the labels of label-and-field rows line up in one column.
 * Sub-rows are indented under the row before them.
 */
public class WIPanelBuilder {
    private static final int INDENT = 24;
    private static final int GAP = 6;

    private final InstWizardIntf app;
    private final JPanel panel = new JPanel(new GridBagLayout());
    private int row;
    private boolean filled;

    WIPanelBuilder(InstWizardIntf app) {
        this.app = app;
        panel.setOpaque(false);
    }

    public void addRow(JComponent... components) {
        add(components, 0, false);
    }

    public void addSubRow(JComponent... components) {
        add(components, INDENT, false);
    }

    /** A row that takes the height the other rows leave. */
    public void addVerticalFillRow(JComponent... components) {
        add(components, 0, true);
    }

    public void addVerticalFillSubRow(JComponent... components) {
        add(components, INDENT, true);
    }

    /** A row whose first component takes the width, the others sitting at its right. */
    public void addLeftWeightedRow(JComponent... components) {
        final JPanel line = new JPanel(new GridBagLayout());
        line.setOpaque(false);
        for (int i = 0; i < components.length; i++) {
            final GridBagConstraints c = new GridBagConstraints();
            c.gridx = i;
            c.weightx = i == 0 ? 1 : 0;
            c.fill = i == 0 ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
            c.anchor = GridBagConstraints.LINE_START;
            c.insets = new Insets(0, i == 0 ? 0 : GAP, 0, 0);
            line.add(components[i], c);
        }
        add(new JComponent[] {line}, 0, false);
    }

    /** The rows, kept at the top of the page unless a row fills the height. */
    public JPanel buildPanel() {
        if (!filled) {
            add(new JComponent[] {(JComponent) Box.createGlue()}, 0, true);
        }
        return panel;
    }

    /** As buildPanel, with a link to the privacy policy at the bottom. */
    public JPanel buildPanelWithPrivacyPolicyLink() {
        buildPanel();
        final String link = app.getHyperlinkProvider().getPrivacyPolicyLink();
        final String text = MessageFormat.format(app.getResources().getString("wi.link.privacy"), link);
        add(new JComponent[] {new WIEditorPane(app, text)}, 0, false);
        return panel;
    }

    private void add(JComponent[] components, int indent, boolean fillHeight) {
        for (int i = 0; i < components.length; i++) {
            final boolean last = i == components.length - 1;
            final GridBagConstraints c = new GridBagConstraints();
            c.gridx = i;
            c.gridy = row;
            c.gridwidth = last ? GridBagConstraints.REMAINDER : 1;
            c.weightx = last ? 1 : 0;
            c.weighty = fillHeight ? 1 : 0;
            c.fill = !last ? GridBagConstraints.NONE
                    : fillHeight ? GridBagConstraints.BOTH : GridBagConstraints.HORIZONTAL;
            c.anchor = GridBagConstraints.LINE_START;
            c.insets = new Insets(row == 0 ? 0 : GAP, i == 0 ? indent : GAP, 0, 0);
            panel.add(components[i], c);
        }
        filled |= fillHeight;
        row++;
    }
}
