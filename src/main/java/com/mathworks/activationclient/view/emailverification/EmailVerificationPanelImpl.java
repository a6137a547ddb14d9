/*
 * Builds the step-two email verification panel: a bold header and an instruction pane above back,
 * next, cancel and help buttons, with no input fields. Back, next and help delegate to the
 * controller; the back button starts disabled and nothing in this class enables it.
 * EmailVerificationPanelFactory creates this panel and then calls controller.setPanel with it.
 * After that, the controller can toggle Next through setNextButtonEnabled.
 */
package com.mathworks.activationclient.view.emailverification;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;

//
// Create, add contents, and add listeners for Email Verification panel.
//
public final class EmailVerificationPanelImpl extends CommercialActivationPanel implements EmailVerificationPanel
{
    /**
     * Only the next button is kept as a field; setNextButtonEnabled and getNextButton both need it
     * after construction.
     */
    private final JButton nextButton;

    /**
     * Create the Email Verification panel
     *
     * @param context The installer context.
     */
    public EmailVerificationPanelImpl(final InstWizardIntf context, EmailVerificationPanelController controller)
    {
        // The component name passed to the base class identifies this panel.
        super(context, CommercialActivationComponentName.EMAIL_VERIFICATION_PANEL);

        final ButtonFactory buttonFactory = context.getButtonFactory();
        final JButton backButton = buttonFactory.createButton(WIButtonProperties.BACK, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                controller.backButton();
            }
        }, CommercialActivationComponentName.AC_EMAIL_VERIFICATION_BACK_BUTTON);
        // The back button is disabled as soon as it is created, so its controller action cannot be
        // triggered from this panel.
        backButton.setEnabled(false);

        nextButton = buttonFactory.createButton(WIButtonProperties.NEXT, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                controller.nextButton();
            }
        }, CommercialActivationComponentName.AC_EMAIL_VERIFICATION_NEXT_BUTTON);

        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.AC_EMAIL_VERIFICATION_CANCEL_BUTTON);

        final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                controller.helpButton();
            }
        }, CommercialActivationComponentName.AC_EMAIL_VERIFICATION_HELP_BUTTON);

        // Create main components (to be laid out in left col. or right col. of panel)
        final SwingComponentFactory swingComponentFactory = context.getSwingComponentFactory();
        final InstUtilResourceBundle resources = context.getResources();
        // The header reuses the create account panel's create.bold pattern, but fills its
        // placeholder with step.2 in place of step.1.
        final String boldLabelText = MessageFormat.format(resources.getString("create.bold"),resources.getString("step.2"));
        // Unlike the create account panel, both text panes here are built through the factory with
        // component names.
        final JEditorPane boldLabel = swingComponentFactory.createWIEditorPane(context,
                boldLabelText, CommercialActivationComponentName.AC_CREATE_LABEL_BOLD);
        final String textLabelText = resources.getString("email_verification.label.boxed");
        final JEditorPane textLabel = swingComponentFactory.createWIEditorPane(context,
                textLabelText, CommercialActivationComponentName.AC_CREATE_INSTRUCTIONS);

        // Back and next form one button group, and cancel and help form the other, matching the
        // create account panel's button layout.
        add(layoutButtons(new JButton[] { backButton, nextButton }, new JButton[] { cancelButton, helpButton }),
                BorderLayout.SOUTH);

        // There are two full-width rows, the header and then the instructions, followed by the
        // privacy policy link that the builder adds.
        final WIPanelBuilder panelBuilder = createPanelBuilder();
        // Setup the layout by rows
        // Each array is a list of columns
        panelBuilder.addRow(new JComponent[] { boldLabel });
        panelBuilder.addRow(new JComponent[] { textLabel });
        // Add the panel
        add(panelBuilder.buildPanelWithPrivacyPolicyLink(), BorderLayout.CENTER);

        final String title = resources.getString("email_verification.title");
        // The next button is passed to setDefaults in both places where the create account panel
        // passes next and its email field, since this panel has no input field.
        setDefaults(nextButton, nextButton, title);
    }

    /**
     * @return Returns the panel.
     */
    @Override
    public WIPanel getPanel() {
        // The panel is its own WIPanel, so the wizard can show it through the interface.
        return this;
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        // Lets the controller enable or disable Next; the initial state is whatever the button
        // factory sets.
        nextButton.setEnabled(enabled);
    }

    /**
     * Retrieve the Next Button
     *
     * @return JButton
     */
    public JButton getNextButton() {
        // Returns the same instance that setNextButtonEnabled toggles.
        return nextButton;
    }
}
