/*
 * Builds the confirmation step of the activation wizard: a bold heading, a scrollable editor pane
 * for the confirmation text, and Back, Activate, Cancel and Help buttons. Back, Activate and Help
 * forward to the ConfirmationPanelController's backButton, nextButton and helpButton; Cancel is
 * the factory's own cancel button. The text arrives later through setConfirmationText, and the
 * Activate button can be turned on or off through setNextButtonEnabled. getPanel returns the panel
 * itself, which the wizard compares with its current card when flipping.
 */
package com.mathworks.activationclient.view.confirm;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.ButtonProperties;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.text.JTextComponent;

final class ConfirmationPanelImpl extends CommercialActivationPanel implements ConfirmationPanel {
    /**
     * Created with empty text; its content comes only from setConfirmationText.
     */
    private final JTextComponent fEditorPane;
    private final JButton fNextButton;
    private final JButton fBackButton;

    ConfirmationPanelImpl(final InstWizardIntf instWizard,
                          final ConfirmationPanelController controller) {
        super(instWizard, CommercialActivationComponentName.CONFIRM_PANEL);

        final ButtonFactory bf = instWizard.getButtonFactory();
        fBackButton = bf.createButton(WIButtonProperties.BACK,
                new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                        controller.backButton();
                    }
                }, CommercialActivationComponentName.CONFIRM_BACK_BUTTON);

        final InstUtilResourceBundle res = getResources();
        // The Activate button uses inline properties: its label is "button.activate", its mnemonic
        // is A, and its accessible name matches the label.
        fNextButton = bf.createButton(new ButtonProperties() {
                // Reads from res, the resources captured from this panel, rather than from the
                // bundle argument.
                public String getText(InstUtilResourceBundle bundle) {
                    return res.getString("button.activate");
                }
                public int getMnemonic(InstUtilResourceBundle bundle) {
                    return 'A';
                }
                public String getAccessibleName(InstUtilResourceBundle bundle) {
                    return getText(bundle);
                }
            },
            new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    controller.nextButton();
                }
            }, CommercialActivationComponentName.CONFIRM_NEXT_BUTTON);

        // No action is attached here; cancel behavior comes from the button factory.
        final JButton cancelButton = bf.createCancelButton(CommercialActivationComponentName.CONFIRM_CANCEL_BUTTON);
        final JButton helpButton = bf.createButton(WIButtonProperties.HELP,
                new AbstractAction() {
                    public void actionPerformed(ActionEvent e) {
                        controller.helpButton();
                    }
                }, CommercialActivationComponentName.CONFIRM_HELP_BUTTON);

        final String boldText = res.getString("confirm.bold");
        final SwingComponentFactory swingComponentFactory = instWizard.getSwingComponentFactory();
        final JComponent boldLabel = swingComponentFactory.createLabel(boldText);
        boldLabel.setFont(getBoldFont());

        fEditorPane =
                swingComponentFactory.createPrintableEditorPane(
                        instWizard,
                        "",
                        CommercialActivationComponentName.CONFIRM_TEXT_PANE);
        final JScrollPane scrollPane = new JScrollPane(fEditorPane);

        // With a zero preferred size the scroll pane does not ask for the full height of the text.
        // The vertical fill row then gives it whatever space is left, and the text scrolls.
        scrollPane.getViewport().setPreferredSize(new Dimension(0, 0));

        // Back and Activate form one button group and Cancel and Help the other; both groups sit
        // along the bottom edge.
        add(layoutButtons(new JButton[]{fBackButton, fNextButton},
                new JButton[]{cancelButton, helpButton}),
                BorderLayout.SOUTH);

        final WIPanelBuilder panelBuilder = createPanelBuilder();
        panelBuilder.addRow(boldLabel);
        panelBuilder.addVerticalFillRow(scrollPane);
        add(panelBuilder.buildPanel(), BorderLayout.CENTER);
        // setDefaults receives the Activate button in both of its button arguments, with the title
        // from "confirm.title".
        setDefaults(fNextButton, fNextButton, res.getString("confirm.title"));
    }

    public void setConfirmationText( final String confirmationText ) {
        fEditorPane.setText( confirmationText );
        // Resetting the caret to 0 keeps the view at the start of the new text instead of wherever
        // the caret ends up after setText.
        fEditorPane.setCaretPosition( 0 );
    }

    public JButton getNextButton() {
        return fNextButton;
    }

    public void setNextButtonEnabled( final boolean enabled ) {
        fNextButton.setEnabled( enabled );
    }

    public WIPanel getPanel() {
        return this;
    }

    JTextComponent getEditorPane() {
        return fEditorPane;
    }

    JButton getBackButton() {
        return fBackButton;
    }
}
