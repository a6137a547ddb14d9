/*
 * Builds the login step of the activation wizard, with three options in one ButtonGroup: sign in
 * with email and password, create an account, or give a license file path that is typed or chosen
 * with Browse. Text in the email, password and license fields flows to the controller through
 * document listeners. Selecting a radio button calls the matching controller setter. The
 * LoginPanel methods below, such as setLoggingInOption or setNextButtonEnabled, let the caller
 * enable or disable fields and buttons for each option. Back, Next and Help only delegate to the
 * controller.
 */
package com.mathworks.activationclient.view.login;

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
import com.mathworks.instwiz.arch.ArchGui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.text.JTextComponent;

final class LoginPanelImpl  extends CommercialActivationPanel implements LoginPanel {
    private final JButton              nextButton;
    private final JButton              backButton;
    private final JTextComponent       emailField;
    private final JTextComponent       fLicenseTextField;
    private final JButton              fBrowseButton;
    private final JPasswordField       passwordField;
    private final JRadioButton         loginRadioButton;
    private final JRadioButton         createAccountRadioButton;
    private final JRadioButton         haveLicenseFileRadioButton;
    
    /**
     * Kept as a field for the listeners that refer to it after construction; it is the same object
     * as the contr parameter, which other listeners capture instead.
     */
    private final LoginPanelController controller;

    LoginPanelImpl(InstWizardIntf wizardIntf, LoginPanelController contr) {
        super(wizardIntf, CommercialActivationComponentName.AC_LOGIN_PANEL);
        
    	controller = contr;
    	
    	final InstUtilResourceBundle res = getResources();
        final SwingComponentFactory swingCompFactory = wizardIntf.getSwingComponentFactory();
        final String emailLabelText = res.getString("label.email");
        JTextComponent emailLabel = swingCompFactory.createLabelNonWrapping(emailLabelText);
        emailField = swingCompFactory.createTextField(CommercialActivationComponentName.AC_LOGIN_EMAIL_FIELD, emailLabelText);

        // Each edit of the email field reaches the controller's setEmailAddress through the
        // overridden setAdapterField.
        emailField.getDocument().addDocumentListener(new AdapterDocumentListener(emailField) {
            protected void setAdapterField(String text) {
                contr.setEmailAddress(text);
            }
        });
        

        final String passwordLabelText = res.getString("label.password");
        JTextComponent passwordLabel = swingCompFactory.createLabelNonWrapping(passwordLabelText);
        passwordField = swingCompFactory.createPasswordField(CommercialActivationComponentName.AC_LOGIN_PASSWORD_FIELD);
        
        // On each document change, the password text reaches the controller as a String through
        // setPassword.
        passwordField.getDocument().addDocumentListener(new AdapterDocumentListener(passwordField) {
            protected void setAdapterField(String text) {
            	contr.setPassword(text);
            }
        });
        
        // Gives the password field the label's text as its accessible name, since the field is
        // created without that text, unlike the email field.
        passwordField.getAccessibleContext().setAccessibleName(passwordLabelText);
        
        // The "options.rb2" string serves twice: it is passed to createTextField here and used as
        // the license radio button's label below.
        final String fieldPlaceholder = res.getString("options.rb2");
        fLicenseTextField = swingCompFactory.createTextField(CommercialActivationComponentName.AC_LOGIN_LICENSE_FIELD, fieldPlaceholder);
        // Any text the license field receives, typed or set in another way, reaches
        // controller.setLicenseFile through this listener.
        fLicenseTextField.getDocument().addDocumentListener(new AdapterDocumentListener(fLicenseTextField) {
            protected void setAdapterField(String text) {
            	controller.setLicenseFile(text);
            }
        });

        final ButtonFactory buttonFactory = wizardIntf.getButtonFactory();

        backButton = buttonFactory.createButton(WIButtonProperties.BACK, new AbstractAction() {
            public void actionPerformed(ActionEvent ev) {
                contr.backButton();
            }
        }, CommercialActivationComponentName.AC_LOGIN_BACK_BUTTON);
        
        nextButton = buttonFactory.createButton(WIButtonProperties.NEXT, new AbstractAction() {
            public void actionPerformed(ActionEvent ev) {
                contr.nextButton();
            }
        }, CommercialActivationComponentName.AC_LOGIN_NEXT_BUTTON);

        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.AC_LOGIN_CANCEL_BUTTON);
        
        final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, new AbstractAction() {
            public void actionPerformed(ActionEvent ev) {
            	controller.helpButton();
            }
        }, CommercialActivationComponentName.AC_LOGIN_HELP_BUTTON);

        
        final JComponent topBoldLabel = swingCompFactory.createLabel(res.getString("login.top.bold"));
        topBoldLabel.setFont(getBoldFont());
        
        final JTextComponent topLabel = swingCompFactory.createLabel(res.getString("login.top"));
        
        swingCompFactory.setupSelectAllOnFocusListener(passwordField);
        
        // LOGIN RADIO BUTTON
        loginRadioButton = swingCompFactory.createRadioButton(res.getString("login.can"), CommercialActivationComponentName.AC_LOGIN_LOGIN_RB);
        // Selected before its listener is attached, so this initial selection does not call
        // controller.setLoggingIn.
        loginRadioButton.setSelected(true);
        loginRadioButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Only SELECTED events count. When the group moves the selection, the button
                // losing it fires DESELECTED and is ignored, so each switch calls just one
                // controller setter.
                if (e.getStateChange() == ItemEvent.SELECTED) {
                	controller.setLoggingIn();
                }
            }
        });


        // CREATING AN ACCOUNT RADIO BUTTON
        createAccountRadioButton = swingCompFactory.createRadioButton(res.getString("login.create"), CommercialActivationComponentName.AC_LOGIN_CREATE_ACCOUNT_RB);
        createAccountRadioButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // Deselection is ignored here as well; only the newly chosen option calls
                // setCreatingAccount.
                if(e.getStateChange() == ItemEvent.SELECTED) {
                	controller.setCreatingAccount();
                }
            }
        });

        // LICENSE FILE RADIO BUTTON
        haveLicenseFileRadioButton = swingCompFactory.createRadioButton(fieldPlaceholder, CommercialActivationComponentName.AC_LOGIN_LICENSE_RB);
        haveLicenseFileRadioButton.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                if(e.getStateChange() == ItemEvent.SELECTED) {
                	controller.setActivatingOnlineFromLicenseFile();
                }
            }
        });

        final ArchGui archGui = wizardIntf.getArchGui();

        // The Browse action comes from ArchGui and is built around the license text field; if it
        // writes a path into that field, the listener above forwards it like typed text.
        fBrowseButton = buttonFactory.createButton(WIButtonProperties.BROWSE,
                archGui.createLicenseFileBrowseAction(wizardIntf, fLicenseTextField),
                CommercialActivationComponentName.AC_LOGIN_BROWSE_BUTTON);

        // The group keeps at most one of the three options selected; because loginRadioButton is
        // already selected, it starts as the group's selection.
        final ButtonGroup group = new ButtonGroup();
        group.add(loginRadioButton);
        group.add(createAccountRadioButton);
        group.add(haveLicenseFileRadioButton);



        final String forgotPasswordPattern = res.getString("forgotpassword");

        // "forgotpassword" is a MessageFormat pattern whose {0} is filled with the forgot-password
        // link from the wizard's hyperlink provider.
        final JEditorPane forgotPasswordPane = new WIEditorPane(wizardIntf, MessageFormat.format(forgotPasswordPattern, new Object[]{wizardIntf.getHyperlinkProvider().getForgotPasswordLink()}));
        
        final JPanel buttonPanel = layoutButtons(new JButton[] { backButton, nextButton }, new JButton[] {
                cancelButton, helpButton });
        add(buttonPanel, BorderLayout.SOUTH);

        final WIPanelBuilder panelBuilder = createPanelBuilder();
        panelBuilder.addRow(new JComponent[] { topBoldLabel });
        panelBuilder.addRow(new JComponent[] { topLabel });
        // Each radio button row is followed by its own inputs as sub-rows: email, password and the
        // forgot-password link under login, and the field-and-Browse widget under the license
        // option.
        panelBuilder.addRow(new JComponent[] {loginRadioButton });

        panelBuilder.addSubRow(new JComponent[] { emailLabel, emailField });
        panelBuilder.addSubRow(new JComponent[] { passwordLabel, passwordField });
        // An empty JLabel takes the first cell, where the two rows above hold their labels, so the
        // link pane sits in the second cell like the fields.
        panelBuilder.addSubRow(new JComponent[] { new JLabel(), forgotPasswordPane });

        panelBuilder.addRow(new JComponent[] {createAccountRadioButton });

        panelBuilder.addRow(new JComponent[] {haveLicenseFileRadioButton });
        final JPanel subPanel = swingCompFactory.createFieldAndButtonWidget(fLicenseTextField, fBrowseButton);

        panelBuilder.addSubRow(new JComponent[] { subPanel });
        add(panelBuilder.buildPanel(), BorderLayout.CENTER);

        final String title = res.getString("login.title");
        setDefaults(nextButton, emailField, title);


        // Non-opaque radio buttons paint no background of their own, so the panel's background
        // shows behind them.
        loginRadioButton.setOpaque(false);
        createAccountRadioButton.setOpaque(false);
        haveLicenseFileRadioButton.setOpaque(false);

    }
    
    @Override
    public WIPanel getPanel() {
        return this;
    }

    /**
     * Enables email and password and disables the license field and Browse, the reverse of
     * setProvideLicenseFile.
     */
    @Override
    public void setLoggingInOption() {
        emailField.setEnabled(true);
        passwordField.setEnabled(true);
        
        createAccountRadioButton.setSelected(false);
        haveLicenseFileRadioButton.setSelected(false);
        
        fLicenseTextField.setEnabled(false);
        fBrowseButton.setEnabled(false);
    }

    /**
     * Account creation uses none of the inputs: email, password, the license field and Browse are
     * all disabled.
     */
    @Override
    public void setCreateAccountOption() {
        emailField.setEnabled(false);
        passwordField.setEnabled(false);
        
        haveLicenseFileRadioButton.setSelected(false);
        fLicenseTextField.setEnabled(false);
        fBrowseButton.setEnabled(false);
    }

    /**
     * Only the license field and Browse stay enabled; email and password are disabled.
     */
    @Override
    public void setProvideLicenseFile() {
        fLicenseTextField.setEnabled(true);
        fBrowseButton.setEnabled(true);
        
        loginRadioButton.setSelected(false);
        emailField.setEnabled(false);
        passwordField.setEnabled(false);

        createAccountRadioButton.setSelected(false);        
    }

    /**
     * These single-component setters let the caller toggle one control without changing the rest,
     * unlike the three option methods above.
     */
    @Override
    public void setLicenseTextFieldEnabled(boolean enabled) {
        fLicenseTextField.setEnabled(enabled);
    }

    @Override
    public void setBrowseButtonEnabled(boolean enabled) {
        fBrowseButton.setEnabled(enabled);
    }
    
    public JButton getNextButton() {
        return nextButton;
    }

    @Override
    public void setEmailTextFieldEnabled(boolean enabled) {
        emailField.setEnabled(enabled);
    }


    @Override
    public void setNextButtonEnabled(boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    @Override
    public void setPasswordFieldEnabled(boolean enabled) {
        passwordField.setEnabled(enabled);
    }

    /**
     * Package-private accessors hand the individual components to code in this package.
     */
    JButton getBackButton() {
        return backButton;
    }

    JTextComponent getEmailField() {
        return emailField;
    }

    JPasswordField getPasswordField() {
        return passwordField;
    }

    JRadioButton getLoginRadioButton() {
        return loginRadioButton;
    }

    JRadioButton getCreateAccountRadioButton() {
        return createAccountRadioButton;
    }

    JButton getBrowseButton() {
        return fBrowseButton;
    }

    JTextComponent getLicenseTextField() {
        return fLicenseTextField;
    }

    JRadioButton getLicenseFileRadioButton() {
        return haveLicenseFileRadioButton;
    }
}
