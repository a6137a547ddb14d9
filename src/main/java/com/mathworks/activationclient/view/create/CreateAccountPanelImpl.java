/*
 * Builds the create-account form and wires it to its controller. The form has back, next, cancel
 * and help buttons, and seven input fields laid out in label/field rows. Each field's document
 * listener forwards that field's text to the matching controller update method. The buttons call
 * the controller's back, next and help handlers. preDisplay pushes every field value again before
 * the panel is shown, so the controller's copy matches the fields even when nothing was typed. An
 * activation key the controller already holds is put into the key field only when it passes
 * validation.
 */
package com.mathworks.activationclient.view.create;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.AdapterDocumentListener;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIEditorPane;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;
import com.mathworks.mlwebservices.AccountFactoryImpl;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

//
// Create, add contents, and add listeners for Create Account panel.
//
final class CreateAccountPanelImpl extends CommercialActivationPanel implements CreateAccountPanel
{
    // GUI components that controller needs
    //
    private final JButton nextButton;
    /**
     * The back and next buttons are kept as fields so the accessors and setNextButtonEnabled can
     * reach them after construction; the cancel and help buttons are not.
     */
    private final JButton backButton;

    // 'Controller' is really the action handler for both user actions and data entries
    private final CreateAccountPanelController controller;

    // Fields
    private final JTextComponent emailField;
    /**
     * The name, key and email fields are plain text components; preDisplay reads them with
     * getText.
     */
    private final JTextComponent firstNameField;
    private final JTextComponent lastNameField;
    private final JTextComponent activationKeyField;
    private final JTextComponent retypeEmailField;
    /**
     * The two password fields are JPasswordField so their contents are read with getPassword,
     * which returns a char array that preDisplay turns into a String.
     */
    private final JPasswordField passwordField;
    private final JPasswordField retypePasswordField;

    /**
     * Create the Create Account form
     * 
     */
    CreateAccountPanelImpl(final InstWizardIntf context, CreateAccountPanelController controller)
    {
        // The component name passed to the base class identifies this panel; each child component
        // below gets its own name constant.
        super(context, CommercialActivationComponentName.AC_CREATE_PANEL);
        // The listeners and button actions below capture the constructor parameter, not this
        // field; both refer to the same controller.
        this.controller = controller;

        // Wrappers for product specific implementation of miscellaneous components
        final InstUtilResourceBundle resources = context.getResources();
        final SwingComponentFactory swingComponentFactory = context.getSwingComponentFactory();
        // Create activation key field with formatted text box
        final String activationKeyLabelText = resources.getString("label.key");
        // The key field is created before the other components because its label text is also
        // needed for the key label further down.
        activationKeyField = swingComponentFactory.createActivationKeyField(
                CommercialActivationComponentName.AC_CREATE_ACTIVATION_KEY_FIELD, activationKeyLabelText);
        
        // Create Back, Next, Cancel, Help Buttons
        final ButtonFactory buttonFactory = context.getButtonFactory();
        // Each button action only delegates to the controller; the panel itself makes no
        // navigation decisions.
        backButton = buttonFactory.createButton(WIButtonProperties.BACK, (new AbstractAction() {
            public void actionPerformed(ActionEvent e)
            {
                controller.backButton();
            }
        }), CommercialActivationComponentName.AC_CREATE_BACK_BUTTON);

        nextButton = buttonFactory.createButton(WIButtonProperties.NEXT, (new AbstractAction() {
            public void actionPerformed(ActionEvent e)
            {
                controller.nextButton();
            }
        }), CommercialActivationComponentName.AC_CREATE_NEXT_BUTTON);

        // The cancel button is built by the factory with no action supplied here, unlike back,
        // next and help.
        JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.AC_CREATE_CANCEL_BUTTON);

        JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, (new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                controller.helpButton();
            }
        }), CommercialActivationComponentName.AC_CREATE_HELP_BUTTON);

        // Create main components (to be laid out in left col. or right col. of panel)
        final String boldPaneText = MessageFormat.format(resources.getString("create.bold"),
                        resources.getString("step.1"));
        // The bold header comes from the create.bold pattern with step.1 filled into its
        // placeholder; the email verification panel fills the same pattern with step.2.
        WIEditorPane boldPane = new WIEditorPane(context, boldPaneText);
        final JTextComponent textPane = new WIEditorPane(context, resources.getString("create.text"));

        final String emailLabelText = resources.getString("label.email");
        final JTextComponent emailLabel = swingComponentFactory.createLabelNonWrapping(emailLabelText);
        final JTextComponent emailConfirmLabel = swingComponentFactory.createLabelNonWrapping(resources.getString("label.email.retype"));
        final JTextComponent passwordLabel = swingComponentFactory.createLabelNonWrapping(resources.getString("label.password"));
        final JTextComponent passwordConfirmLabel =
                        swingComponentFactory.createLabelNonWrapping(resources.getString("label.password.retype"));
        final String firstNameLabelText = resources.getString("label.first");
        final JTextComponent firstNameLabel = swingComponentFactory.createLabelNonWrapping(firstNameLabelText);
        final String lastNameLabelText = resources.getString("label.last");
        final JTextComponent lastNameLabel = swingComponentFactory.createLabelNonWrapping(lastNameLabelText);
        final JTextComponent activationKeyLabel = swingComponentFactory.createLabelNonWrapping(activationKeyLabelText);

        final String bottomText = resources.getString("create.bottom");
        final WIEditorPane bottomPane = new WIEditorPane(context, bottomText);

        // Text fields take their label text when created, and the same text is set again as the
        // accessible name.
        emailField = swingComponentFactory.createTextField(CommercialActivationComponentName.AC_CREATE_EMAIL_FIELD, emailLabelText);
        emailField.getAccessibleContext().setAccessibleName(emailLabelText);
        // The listener passes the field's text to updateEmailAddress; the other fields follow the
        // same pattern with their own update method.
        emailField.getDocument().addDocumentListener(new AdapterDocumentListener(emailField) {
            @Override
            protected void setAdapterField(String str) {
                controller.updateEmailAddress(str);
            }
        });
        // The retyped-email field uses the label.email.retype resource for both its creation text
        // and its accessible name.
        retypeEmailField = swingComponentFactory.createTextField(CommercialActivationComponentName.AC_CREATE_RETYPE_EMAIL_FIELD, resources.getString("label.email.retype"));
        retypeEmailField.getAccessibleContext().setAccessibleName(resources.getString("label.email.retype"));
        retypeEmailField.getDocument().addDocumentListener(new AdapterDocumentListener(retypeEmailField) {
            @Override
            protected void setAdapterField(String str) {
                controller.updateRetypedEmailAddress(str);
            }
        });
        // Password fields are created without label text, so the accessible name set on the next
        // line is their only label.
        passwordField = swingComponentFactory.createPasswordField(CommercialActivationComponentName.AC_CREATE_PASSWORD_FIELD);
        passwordField.getAccessibleContext().setAccessibleName(resources.getString("label.password"));
        passwordField.getDocument().addDocumentListener(new AdapterDocumentListener(passwordField) {
            @Override
            protected void setAdapterField(String str) {
                controller.updatePassword(str);
            }
        });
        retypePasswordField = swingComponentFactory.createPasswordField(CommercialActivationComponentName.AC_CREATE_RETYPE_PASSWORD_FIELD);
        retypePasswordField.getAccessibleContext().setAccessibleName(resources.getString("label.password.retype"));
        retypePasswordField.getDocument().addDocumentListener(new AdapterDocumentListener(retypePasswordField) {
            @Override
            protected void setAdapterField(String str) {
                controller.updateRetypedPassword(str);
            }
        });
        firstNameField = swingComponentFactory.createTextField(CommercialActivationComponentName.AC_CREATE_FIRST_NAME_FIELD, firstNameLabelText);
        firstNameField.getAccessibleContext().setAccessibleName(firstNameLabelText);
        firstNameField.getDocument().addDocumentListener(new AdapterDocumentListener(firstNameField) {
            @Override
            protected void setAdapterField(String str) {
                controller.updateFirstName(str);
            }
        });
        lastNameField = swingComponentFactory.createTextField(CommercialActivationComponentName.AC_CREATE_LAST_NAME_FIELD, lastNameLabelText);
        lastNameField.getAccessibleContext().setAccessibleName(lastNameLabelText);
        lastNameField.getDocument().addDocumentListener(new AdapterDocumentListener(lastNameField) {
            @Override
            protected void setAdapterField(String str) {
                controller.updateLastName(str);
            }
        });
        // The key already held by the controller is read before the listener is attached.
        final Document document = activationKeyField.getDocument();
        final String existingActivationKey = controller.getActivationKey();
        // The key listener calls setActivationKey rather than an update method, so the controller
        // stores whatever the key field contains.
        document.addDocumentListener(new AdapterDocumentListener(activationKeyField) {
            @Override
            protected void setAdapterField(String str) {
                controller.setActivationKey(str);
            }
        });
        // A null key, or one that fails AccountFactoryImpl.validateActivationKey, leaves the field
        // empty. A valid key is written with setText after the listener is attached, so it also
        // reaches the controller through setActivationKey.
        if (existingActivationKey != null) {
            if (AccountFactoryImpl.validateActivationKey(existingActivationKey)) {
                activationKeyField.setText(existingActivationKey);
            }
        }

        /*
         * Layout panel
         */
        // Add Back, Next, Cancel, Help Buttons
        add(layoutButtons(new JButton[] { backButton, nextButton }, new JButton[] { cancelButton, helpButton }),
                BorderLayout.SOUTH);

        // Each addRow call makes one row; a one-element array is a full-width text pane, and a
        // two-element array is a label column and a field column.
        final WIPanelBuilder panelBuilder = createPanelBuilder();
        // Setup the layout by rows
        // Each array is a list of columns
        panelBuilder.addRow(new JComponent[] { boldPane });
        // Rows appear top to bottom in the order they are added, so reordering these calls
        // reorders the form.
        panelBuilder.addRow(new JComponent[] { textPane });
        panelBuilder.addRow(new JComponent[] { emailLabel, emailField });
        panelBuilder.addRow(new JComponent[] { emailConfirmLabel, retypeEmailField });
        panelBuilder.addRow(new JComponent[] { passwordLabel, passwordField });
        panelBuilder.addRow(new JComponent[] { passwordConfirmLabel, retypePasswordField });
        panelBuilder.addRow(new JComponent[] { firstNameLabel, firstNameField });
        panelBuilder.addRow(new JComponent[] { lastNameLabel, lastNameField });
        // Only the key field is wrapped in a fixed-size widget before being placed in its row; the
        // other fields are added directly.
        panelBuilder.addRow(new JComponent[] { activationKeyLabel, swingComponentFactory.createFixedSizeFieldWidget(activationKeyField) });
        panelBuilder.addRow(new JComponent[] { bottomPane });
        // Add the panel
        add(panelBuilder.buildPanelWithPrivacyPolicyLink(), BorderLayout.CENTER);

        // The title comes from the create.title resource.
        final String title = resources.getString("create.title");
        // The next button, the email field and the title are passed to the base class's
        // setDefaults. The email verification panel passes its next button in place of a field.
        setDefaults(nextButton, emailField, title);
    }

    /**
     * Pass the current field values to the controller before displaying the panel.
     */
    @Override
    public void preDisplay() {
        // Every value is pushed even if its listener already sent it, so the controller's state is
        // complete before the panel shows.
        controller.updateEmailAddress(emailField.getText());
        controller.updateRetypedEmailAddress(retypeEmailField.getText());
        // Both password values are converted from the char arrays returned by getPassword into
        // Strings before they are passed on.
        controller.updatePassword(new String(passwordField.getPassword()));
        controller.updateRetypedPassword(new String(retypePasswordField.getPassword()));
        controller.updateFirstName(firstNameField.getText());
        controller.updateLastName(lastNameField.getText());
        controller.setActivationKey(activationKeyField.getText());
        
        // The base class preDisplay runs only after the controller holds all current values.
        super.preDisplay();
    }

    /**
     * Retrieve the Next Button
     * 
     * @return JButton
     */
    public JButton getNextButton() {
        // Returns the same button instance that setNextButtonEnabled toggles.
        return nextButton;
    }

    @Override
    public void setNextButtonEnabled(boolean enabled) {
        // Lets the controller enable or disable Next, for example after validating the values it
        // has received.
        nextButton.setEnabled(enabled);
    }

    @Override
    public WIPanel getPanel() {
        // The panel is its own WIPanel, so callers of the interface can place it in the wizard.
        return this;
    }

    // Package-private accessors
    JTextComponent getKeyField() {
        // Package-private accessors expose the key, email, last-name and first-name fields and the
        // back button within this package.
        return activationKeyField;
    }

    JTextComponent getEmailField() {
        return emailField;
    }

    JTextComponent getLnameField() {
        return lastNameField;
    }

    JTextComponent getNameField() {
        return firstNameField;
    }

    JButton getBackButton() {
        return backButton;
    }
}
