/*
 * Builds the wizard page that asks for a user name and keeps the controller's copy of that name in
 * step with the text field. The field uses a UserNameDocument, and a listener on that document
 * passes each new text to controller.updateMyUserName. preDisplay pushes the current text once
 * more before the page is shown. The wording of the field label is looked up by machine
 * architecture, and the field is sized to fit twenty monospaced characters. The controller fills
 * the field through setUserNameTextField and turns Next on and off through setNextButtonEnabled.
 */
package com.mathworks.activationclient.view.username;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.AdapterDocumentListener;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.activationclient.view.UserNameDocument;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.MachineInfo;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.OptionPaneHandler;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIEditorPane;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToolTip;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

final class UserNamePanelImpl extends CommercialActivationPanel implements UserNamePanel
{
    private final JButton nextButton;
    private final JTextComponent uNameTextField;
    private final JButton backButton;
    private final UserNameDocument userNameDocument;
    /**
     * Kept only for preDisplay. The constructor's listeners use the controller parameter directly.
     */
    private final UserNamePanelController panelController;

    /**
     * The field receives only this tooltip's text. The component itself is kept so that
     * getToolTipForUserName can return it.
     */
    private JToolTip uNameToolTip;

    UserNamePanelImpl(final InstWizardIntf wi, final UserNamePanelController controller, final OptionPaneHandler handler)
    {
        super(wi, CommercialActivationComponentName.USERNAME_PANEL);
        panelController = controller;

        final InstUtilResourceBundle resources = getResources();

        // Create visual components.
        final ButtonFactory buttonFactory = wi.getButtonFactory();

        backButton = buttonFactory.createButton(WIButtonProperties.BACK, new AbstractAction() {
            public void actionPerformed(final ActionEvent ae) {
                controller.backButton();
            }
        }, CommercialActivationComponentName.USERNAME_BACK_BUTTON);
        nextButton = buttonFactory.createButton(WIButtonProperties.NEXT, new AbstractAction() {
            public void actionPerformed(final ActionEvent ae) {
                // Next does not read the field, because the name has already reached the
                // controller through the document listener.
                controller.nextButton();
            }
        }, CommercialActivationComponentName.USERNAME_NEXT_BUTTON);
        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.USERNAME_CANCEL_BUTTON);
        final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, new AbstractAction() {
            public void actionPerformed(final ActionEvent ae) {
                controller.helpButton();
            }
        }, CommercialActivationComponentName.USERNAME_HELP_BUTTON);

        // Bold heading text
        final String userBold = resources.getString("user.bold");

        final SwingComponentFactory swingComponentFactory = wi.getSwingComponentFactory();
        final JComponent userBoldLabel = swingComponentFactory.createLabel(userBold);
        final Font boldFont = getBoldFont();
        userBoldLabel.setFont(boldFont);

        // Top label
        final String top = resources.getString("user.top");
        final MessageFormat topForm = new MessageFormat(top);
        final String arch = MachineInfo.getArch();
        // The resource key depends on the architecture. For example, an architecture of "a" looks
        // up "label.user.a".
        final String labelString = resources.getString("label.user." + arch);
        // Ensure that we get the correct capitalization of the word "Windows".
        final String fixedCapsString = labelString.toLowerCase().replaceAll("windows", "Windows");
        final String topText = topForm.format(new Object[]{fixedCapsString});
        final WIEditorPane topLabel = new WIEditorPane(wi, topText);

        // User name
        final JComponent usernameLabel = swingComponentFactory.createLabelNonWrapping(labelString + resources.getString("colon"));
        usernameLabel.setFont(boldFont);
        uNameTextField = swingComponentFactory.createTextField(CommercialActivationComponentName.USERNAME_USER_NAME_FIELD, labelString);
        // The document gets the resources and the option-pane handler, which it can use to tell
        // the user about bad input.
        userNameDocument = new UserNameDocument(resources, handler);
        userNameDocument.addDocumentListener(new AdapterDocumentListener(uNameTextField)
        {
            @Override
            protected void setAdapterField(final String text)
            {
                // Every change to the document's text reaches the controller here, so the
                // controller always holds the latest name.
                controller.updateMyUserName(text);
            }
        });
        // The listener is attached before the document is installed, so no edit can happen unseen.
        uNameTextField.setDocument(userNameDocument);
        final Font normalFont = getFont();
        final int style = normalFont.getStyle();
        final int size = normalFont.getSize();
        // A monospaced font with the panel's style and size gives every digit the same width, so
        // the measured string stands for any twenty characters.
        final Font monoFont = new Font("Monospaced", style, size); //NON_NLS
        // The preferred height is kept as it is. Only the width is recomputed.
        final double uNameHeight = uNameTextField.getPreferredSize().getHeight();
        final Graphics2D g2d = (Graphics2D) wi.getGraphics();
        g2d.setFont(monoFont);
        final FontMetrics fontMetrics = g2d.getFontMetrics();
        final Insets insets = uNameTextField.getInsets();
        // Width of twenty monospaced characters plus the insets and one extra pixel.
        final int uNameWidth = fontMetrics.stringWidth("12345678901234567890") + insets.left + insets.right + 1;
        // The Graphics object was only needed to measure text, so it is disposed once the width is
        // known.
        g2d.dispose();
        final Dimension uNameSize = new Dimension(uNameWidth, (int) uNameHeight);
        uNameTextField.setPreferredSize(uNameSize);

        uNameToolTip = swingComponentFactory.createToolTipText(resources.getString("user.name.tooltip"), CommercialActivationComponentName.USERNAME_USER_NAME_TOOLTIP);
        uNameTextField.setToolTipText(uNameToolTip.getToolTipText());

        // Create the buttons panel.
        add(layoutButtons(new JButton[] { backButton, nextButton },
                          new JButton[] { cancelButton, helpButton }),
            BorderLayout.SOUTH);

        // Lay out the other components.
        final WIPanelBuilder panelBuilder = createPanelBuilder();
        panelBuilder.addRow(new JComponent[] { userBoldLabel });
        panelBuilder.addRow(new JComponent[] { topLabel });
        panelBuilder.addRow(new JComponent[] { usernameLabel, uNameTextField });

        // Add the panel to the window.
        add(panelBuilder.buildPanel(), BorderLayout.CENTER);

        // Set defaults.
        final String title = resources.getString("user.title");
        setDefaults(nextButton, uNameTextField, title);
    }

    @Override
    public void preDisplay()
    {
        //Sync the controller field with the text field.
        panelController.updateMyUserName(uNameTextField.getText());
        super.preDisplay();
    }

    // ========================================================================
    // UserNamePanel Implementation
    // ========================================================================

    public JButton getNextButton()
    {
        return nextButton;
    }

    public void setUserNameTextField(final String userName)
    {
        try {
            // If this throws BadLocationException, the exception is swallowed: the field keeps
            // whatever it had before, and the caller sees no error.
            userNameDocument.setTextWithoutCheck(userName);
        }
        catch (final BadLocationException e) {
            // ignored
        }
    }

    public void setNextButtonEnabled(final boolean enabled)
    {
        // Nothing else in this class changes whether Next is enabled, so the controller decides
        // its state.
        nextButton.setEnabled(enabled);
    }

    public WIPanel getPanel()
    {
        return this;
    }

    JButton getBackButton()
    {
        return backButton;
    }

    /**
     * Returns the field itself, which uses the UserNameDocument installed above.
     */
    JTextComponent getUNameTextField()
    {
        return uNameTextField;
    }

    JToolTip getToolTipForUserName()
    {
        return uNameToolTip;
    }
}
