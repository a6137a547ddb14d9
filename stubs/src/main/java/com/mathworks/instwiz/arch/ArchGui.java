/*
 * Stand-in for the outside wizard library (instwiz): GUI helpers that differ by platform, here
 * choosing a licence file.
 */
package com.mathworks.instwiz.arch;

import com.mathworks.instwiz.InstWizardIntf;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.text.JTextComponent;

public class ArchGui {

    ArchGui() {
    }

    /**
     * An action that lets the user choose a file, licence files (*.lic) shown first, and writes the
     * chosen file's path into field. The chooser starts where field's path points.
     */
    public Action createLicenseFileBrowseAction(final InstWizardIntf wizard, final JTextComponent field) {
        return new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                final JFileChooser chooser = new JFileChooser();
                final String current = field.getText().trim();
                if (!current.isEmpty()) {
                    chooser.setSelectedFile(new File(current));
                }
                chooser.setFileFilter(new FileNameExtensionFilter(
                        wizard.getResources().getString("wi.browse.filter"), "lic"));
                final Component parent = wizard instanceof Component ? (Component) wizard : null;
                if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION) {
                    field.setText(chooser.getSelectedFile().getAbsolutePath());
                }
            }
        };
    }
}
