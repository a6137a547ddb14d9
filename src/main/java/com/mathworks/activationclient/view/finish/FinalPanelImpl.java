/*
 * Builds the wizard's closing screen: a message pane filled from the "final.bold" resource, above
 * a button bar that holds only a Finish button. Clicking Finish hands control to the controller's
 * nextButton. After construction, updateLabelToAdviseRestart can swap the message for the
 * "final.restart" text. The panel returns itself from getPanel and lets callers enable or disable
 * Finish.
 */
package com.mathworks.activationclient.view.finish;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

final class FinalPanelImpl extends CommercialActivationPanel implements FinalPanel {

    private final JButton fNextButton;
    private final JEditorPane boldLabel;

    FinalPanelImpl(InstWizardIntf wizardIntf, final FinalPanelController controller) {
        super(wizardIntf, CommercialActivationComponentName.FINAL_PANEL);

        // The Finish button's action does no work of its own; it delegates to the controller's
        // nextButton.
        fNextButton = wizardIntf.getButtonFactory().createButton(WIButtonProperties.FINISH, new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                controller.nextButton();
            }
        }, CommercialActivationComponentName.FINAL_FINISH_BUTTON);
        
        final InstUtilResourceBundle res = getResources();
        final String boldText = res.getString("final.bold");
        boldLabel = wizardIntf.getSwingComponentFactory().createWIEditorPane(wizardIntf, boldText, CommercialActivationComponentName.FINAL_COMPLETE_LABEL);
        // Finish is the sole button in the first group, and the second group is empty.
        JPanel buttonPanel = layoutButtons(new JButton[] { fNextButton },
                                           new JButton[] {});
        add(buttonPanel, BorderLayout.SOUTH);


        final WIPanelBuilder panelBuilder = createPanelBuilder();
        panelBuilder.addRow(new JComponent[] { boldLabel });
        add(panelBuilder.buildPanel(), BorderLayout.CENTER);

        final String title = res.getString("final.title");
        setDefaults(fNextButton, fNextButton, title);

    }

    @Override
    public void updateLabelToAdviseRestart() {
        // Reuses the pane built in the constructor, replacing its "final.bold" text with
        // "final.restart".
        final String newText = getResources().getString("final.restart");
        boldLabel.setText(newText);
    }
    
    public JButton getNextButton() {
        return fNextButton;
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        fNextButton.setEnabled(enabled);
    }
        
    @Override
    public WIPanel getPanel() {
        return this;
    }    
}
