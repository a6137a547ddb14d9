/*
 * Builds the wizard page where the user chooses to activate for themself or for another person,
 * and keeps an ActivateOtherPanelController in step with every field. Self mode takes one user
 * name, typed into a field backed by a UserNameDocument. Other mode takes an email address, a
 * first name, a last name and a user name. Each field reports edits through a document listener,
 * and preDisplay resends all five values before the page is shown. The controller drives the view
 * back through setActivatingSelf and setActivatingOther, which choose the radio button and the
 * enabled fields, through setUserNameRequired, which hides or shows every user-name widget and
 * swaps between two precomputed heading texts, and through the setOther setters.
 */
package com.mathworks.activationclient.view.other;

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
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JToolTip;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

final class ActivateOtherPanelImpl extends CommercialActivationPanel implements ActivateOtherPanel
{
    private final JButton nextButton;
    private final JTextComponent myUnameField;
    private final JTextComponent fNameField;
    private final JTextComponent lNameField;
    private final JTextComponent emailField;
    private final JTextComponent otherUnameField;
    private final JRadioButton meRadioButton;
    private final JRadioButton otherRadioButton;
    private final JButton backButton;
    private final ActivateOtherPanelController controller;
    private final JComponent noteLabel;
    private final JComponent myUnameLabel;
    private final WIEditorPane whyLink;
    private final JComponent otherUnameLabel;
    private final WIEditorPane topLabel;
    private final JTextComponent boldLabel;
    /**
     * The two text pairs below are fixed once in the constructor; setUserNameRequired only chooses
     * between them.
     */
    private final String topTextUnameRequired;
    private final String boldTextUnameRequired;
    private final String topTextUnameNotRequired;
    private final String boldTextUnameNotRequired;
    /**
     * The document installed into myUnameField in place of the field's default one.
     */
    private final UserNameDocument myUserNameDocument;
    private final JToolTip uNameToolTip;
    private final JToolTip otherUnameToolTip;

    /**
     * Creates, wires and lays out every component. The self user-name document is installed last,
     * after the layout is built.
     */
    ActivateOtherPanelImpl( final InstWizardIntf instWizIntf,
                            final ActivateOtherPanelController controller,
                            OptionPaneHandler optionPaneHandler )
    {
        super( instWizIntf, CommercialActivationComponentName.OTHER_PANEL );
        this.controller = controller;

        InstUtilResourceBundle bundle = getResources();

        ButtonFactory buttonFactory = instWizIntf.getButtonFactory();

        backButton = buttonFactory.createButton(WIButtonProperties.BACK, new AbstractAction() {
            public void actionPerformed(ActionEvent actionEvent) {
                    controller.backButton();
            }
        }, CommercialActivationComponentName.OTHER_BACK_BUTTON);

        nextButton = buttonFactory.createButton( WIButtonProperties.NEXT,
                new AbstractAction()
                {
                    public void actionPerformed( ActionEvent e ) {
                        controller.nextButton();
                    }
                },
                CommercialActivationComponentName.OTHER_NEXT_BUTTON);

        JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.OTHER_CANCEL_BUTTON);

        JButton helpButton = buttonFactory.createButton( WIButtonProperties.HELP,
                new AbstractAction() {
                    public void actionPerformed( ActionEvent e ) {
                            controller.helpButton();
                    }
                },
                CommercialActivationComponentName.OTHER_HELP_BUTTON);

        boldTextUnameRequired = bundle.getString( "other.bold" );
        boldTextUnameNotRequired = bundle.getString( "other.boldNotRequired" );
        SwingComponentFactory componentFactory = instWizIntf.getSwingComponentFactory();
        // The bold label starts with the user-name-required text; setUserNameRequired may later
        // replace it.
        boldLabel = componentFactory.createLabel( boldTextUnameRequired );
        Font font = getBoldFont();
        boldLabel.setFont( font );
        String userTopString = bundle.getString( "user.top" );
        MessageFormat topFormatter = new MessageFormat( userTopString );
        String arch = MachineInfo.getArch();
        // The user-name label is looked up per machine architecture under the key "label.user."
        // plus MachineInfo.getArch().
        String key = "label.user." + arch;
        String userLabelText = bundle.getString(key);
        String unameLower = userLabelText.toLowerCase();
        // The label is lowercased and then "windows" is turned back to "Windows", so a label
        // "Windows User Name" becomes "windows user name" and finally "Windows user name". That
        // value fills placeholder {0} of the "user.top" pattern.
        String unameLowerCapital = unameLower.replaceAll("windows", "Windows");
        Object[] objArray = { unameLowerCapital };
        topTextUnameRequired = topFormatter.format( objArray );
        topTextUnameNotRequired = bundle.getString( "user.topNotRequired" );
        topLabel = new WIEditorPane( instWizIntf, topTextUnameRequired );
        noteLabel = componentFactory.createLabelNonWrapping(bundle.getString( "other.user.bottom" ));


        meRadioButton = componentFactory.createRadioButton(bundle.getString( "other.me" ), CommercialActivationComponentName.OTHER_SELF_RB);
        meRadioButton.addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e )
            {
                if ( e.getStateChange() == ItemEvent.SELECTED )
                    controller.activatingForSelf();
            }
        } );

        // The label with a colon is shared by both user-name labels and is passed as the other
        // user-name field's second argument.
        String label = userLabelText + bundle.getString("colon");
        myUnameLabel = componentFactory.createLabelNonWrapping( label );
        String whyPattern = bundle.getString( "other.why" );
        MessageFormat whyFormat = new MessageFormat( whyPattern );
        String helpPathPattern = bundle.getString("help.user");
        MessageFormat helpPathFormat = new MessageFormat( helpPathPattern );
        // The help-path pattern gets File.separator as {0}. The URI is then the controller's root
        // directory, a separator, and that path; it fills {0} of the why text, and the lowercased
        // label fills {1}.
        String helpPath = helpPathFormat.format( new Object[]{File.separator} );
        String uri = controller.getRootDir() + File.separator + helpPath;
        String whyText = whyFormat.format( new Object[]{uri, unameLowerCapital} );
        whyLink = new WIEditorPane( instWizIntf, whyText );

        font = getFont();
        int style = font.getStyle();
        int size = font.getSize();
        // A Monospaced font of the panel font's style and size is used only to measure the width
        // of the user-name fields.
        font = new Font( "Monospaced", style, size );        
        myUnameField = componentFactory.createTextField(CommercialActivationComponentName.OTHER_MY_USERNAME_FIELD, userLabelText );
        double height = myUnameField.getPreferredSize().getHeight();
        Graphics2D g2d = (Graphics2D) instWizIntf.getGraphics();
        g2d.setFont( font );
        FontMetrics fontMetrics = g2d.getFontMetrics();
        String twentyDigits = "12345678901234567890";
        Insets insets = myUnameField.getInsets();
        // In a monospaced font every glyph has the same advance, so twenty digits measure twenty
        // characters of any kind. For example, with 7-pixel glyphs and insets of 2 and 2, the
        // width is 140 + 4 + 1 = 145 pixels. The height is the field's own preferred height.
        int width = fontMetrics.stringWidth( twentyDigits ) + insets.left + insets.right + 1;
        // The Graphics2D was obtained only for measuring, so it is disposed of as soon as the
        // metrics are taken.
        g2d.dispose();
        Dimension dimension = new Dimension( width, (int)height );
        myUnameField.setPreferredSize( dimension );
        // Only the tooltip's text is copied onto the field; the JToolTip object is kept for the
        // package-private getters.
        uNameToolTip = componentFactory.createToolTipText( bundle.getString( "user.name.tooltip"),
                                                            CommercialActivationComponentName.OTHER_MY_USERNAME_TOOLTIP);
        myUnameField.setToolTipText( uNameToolTip.getToolTipText() );
        otherUnameField = componentFactory.createTextField(CommercialActivationComponentName.OTHER_OTHER_USERNAME_FIELD, label );
        // Both user-name fields share one Dimension, so they have the same preferred size.
        otherUnameField.setPreferredSize( dimension );
        otherUnameToolTip = componentFactory.createToolTipText( bundle.getString( "other.user.tooltip" ),
                                                                CommercialActivationComponentName.OTHER_OTHER_USERNAME_TOOLTIP);
        otherUnameField.setToolTipText( otherUnameToolTip.getToolTipText() );

        otherRadioButton = componentFactory.createRadioButton(bundle.getString( "other.other" ), CommercialActivationComponentName.OTHER_OTHER_RB);
        otherRadioButton.addItemListener( new ItemListener()
        {
            public void itemStateChanged( ItemEvent e )
            {
                if ( e.getStateChange() == ItemEvent.SELECTED )
                    controller.activatingForOther();
            }
        } );

        // Grouping makes the two choices mutually exclusive; the DESELECTED event from the other
        // button is ignored by both listeners.
        ButtonGroup bg = new ButtonGroup();
        bg.add( meRadioButton );
        bg.add( otherRadioButton );

        String firstLabel = bundle.getString("label.first");
        JTextComponent fNameLabelTextComponent = componentFactory.createLabelNonWrapping(firstLabel);

        String lastLabel = bundle.getString("label.last");
        JTextComponent lNameLabelTextComponent = componentFactory.createLabelNonWrapping(lastLabel);

        String labelEmail = bundle.getString("other.label.email");
        JTextComponent emailLabelTextComponent = componentFactory.createLabelNonWrapping(labelEmail);
        otherUnameLabel = componentFactory.createLabelNonWrapping( label );

        emailField = componentFactory.createTextField(CommercialActivationComponentName.OTHER_EMAIL_FIELD, labelEmail );

        fNameField = componentFactory.createTextField(CommercialActivationComponentName.OTHER_FIRST_NAME_FIELD, firstLabel );

        lNameField = componentFactory.createTextField(CommercialActivationComponentName.OTHER_LAST_NAME_FIELD, lastLabel );

        add( layoutButtons( new JButton[]{backButton, nextButton}, new JButton[]{cancelButton, helpButton} ), BorderLayout.SOUTH );


        // use WIPanelBuilder to add components to the WIPanel
        WIPanelBuilder builder = createPanelBuilder();
        builder.addRow( boldLabel );
        builder.addRow( topLabel );

        builder.addRow( meRadioButton );
        builder.addSubRow( myUnameLabel, myUnameField );

        builder.addRow( otherRadioButton );
        builder.addSubRow( noteLabel );

        builder.addSubRow(emailLabelTextComponent, emailField);


        builder.addSubRow(fNameLabelTextComponent, fNameField);
        builder.addSubRow(lNameLabelTextComponent, lNameField);

        // The why link takes the button slot beside the other user-name field, and
        // setUserNameRequired hides it along with the field.
        JComponent otherUnameWidget = componentFactory.createFieldAndButtonWidget(otherUnameField, whyLink);
        builder.addSubRow( otherUnameLabel, otherUnameWidget );

        add( builder.buildPanelWithPrivacyPolicyLink(), BorderLayout.CENTER );

        String title = bundle.getString( "other.title" );

        setDefaults( nextButton, meRadioButton, title );

        // The listener is attached to the new document before setDocument installs it, because
        // listeners on the field's original document would not see edits once that document is
        // replaced.
        myUserNameDocument = new UserNameDocument( bundle, optionPaneHandler );

        myUserNameDocument.addDocumentListener(new AdapterDocumentListener(myUnameField) {
            protected void setAdapterField( String text ) {
                controller.setUserNameForSelf(text);
            }
        });

        myUnameField.setDocument( myUserNameDocument );

        // The remaining fields keep their default documents, so their listeners attach through
        // getDocument().
        fNameField.getDocument().addDocumentListener(new AdapterDocumentListener(fNameField) {
            protected void setAdapterField( String text ) {
                controller.setFirstNameForOther(text);
            }
        });

        lNameField.getDocument().addDocumentListener(new AdapterDocumentListener(lNameField) {
            protected void setAdapterField( String text ) {
                controller.setLastNameForOther(text);
            }
        });

        emailField.getDocument().addDocumentListener(new AdapterDocumentListener(emailField) {
            protected void setAdapterField( String text ) {
                controller.setEmailForOther(text);
            }
        });

        otherUnameField.getDocument().addDocumentListener(new AdapterDocumentListener(otherUnameField) {
            protected void setAdapterField( String text ) {
                controller.setUserNameForOther(text);
            }
        });

        meRadioButton.setOpaque(false);
        otherRadioButton.setOpaque(false);
    }

    /**
     * Sends the current text of all five fields to the controller before the superclass preDisplay
     * runs, so the controller starts from what the fields show.
     */
    public void preDisplay() {

        controller.setUserNameForSelf( myUnameField.getText() );
        controller.setEmailForOther( emailField.getText() );
        controller.setFirstNameForOther( fNameField.getText() );
        controller.setLastNameForOther( lNameField.getText() );
        controller.setUserNameForOther( otherUnameField.getText() );

        super.preDisplay();
    }
 
    public WIPanel getPanel() {
       return this;
    }

    /**
     * Goes through myUserNameDocument.setTextWithoutCheck rather than the field's setText. Any
     * BadLocationException is caught here, so callers never see it.
     */
    public void setUserNameFieldText( String uname ) {
        try {
            myUserNameDocument.setTextWithoutCheck( uname );
        } catch ( BadLocationException e ) {
            // ignored
        }
    } 

    public JButton getNextButton() {
        return nextButton;
    }

    public void setNextButtonEnabled( boolean enabled ) {
        nextButton.setEnabled( enabled );
    }

    /**
     * Within the group, setSelected(false) on the selected button does not deselect it; the
     * setSelected(true) call makes the switch. That call fires the other button's ItemListener,
     * and so controller.activatingForOther, only if the button was not already selected. Only the
     * fields for the other person are enabled.
     */
    public void setActivatingOther() {
        meRadioButton.setSelected(false);
        myUnameField.setEnabled(false);
        otherRadioButton.setSelected(true);
        fNameField.setEnabled(true);
        lNameField.setEnabled(true);
        emailField.setEnabled(true);
        otherUnameField.setEnabled(true);
    }

    /**
     * The mirror of setActivatingOther: setSelected(true) on the me button may call back
     * controller.activatingForSelf, and only the self user-name field stays enabled.
     */
    public void setActivatingSelf() {
        meRadioButton.setSelected(true);
        myUnameField.setEnabled(true);
        otherRadioButton.setSelected(false);
        fNameField.setEnabled(false);
        lNameField.setEnabled(false);
        emailField.setEnabled(false);
        otherUnameField.setEnabled(false);
    }

    JButton getBackButton() {
        return backButton;
    }    

    JTextComponent getEmailField() {
        return emailField;
    }

    JTextComponent getFNameField() {
        return fNameField;
    }

    JTextComponent getLNameField() {
        return lNameField;
    }

    JRadioButton getMeRadioButton() {
        return meRadioButton;
    }

    JTextComponent getMyUnameField() {
        return myUnameField;
    }

    JRadioButton getOtherRadioButton() {
        return otherRadioButton;
    }

    JTextComponent getOtherUnameField() {
        return otherUnameField;
    }    

    /**
     * The same flag hides or shows both user-name fields and their labels, the note and the why
     * link. It also swaps the bold and top texts between their required and not-required versions,
     * so the page never shows headings that ask for a hidden field.
     */
    public void setUserNameRequired( boolean required ) 
    {
        myUnameField.setVisible( required );
        myUnameLabel.setVisible( required );
        otherUnameField.setVisible( required );
        otherUnameLabel.setVisible( required );
        noteLabel.setVisible( required );
        whyLink.setVisible( required );
        if ( required ) {
            boldLabel.setText( boldTextUnameRequired );
            topLabel.setText( topTextUnameRequired );
        } else {
            boldLabel.setText( boldTextUnameNotRequired );
            topLabel.setText( topTextUnameNotRequired );
        }

    }

    /**
     * Like the setters below, this replaces the text through setText. That fires document events,
     * which the listeners set up in the constructor receive.
     */
    public void setOtherFirstName(String firstName) {
        fNameField.setText( firstName );
    }

    public void setOtherLastName(String lastName) {
        lNameField.setText( lastName );
    }

    public void setOtherEmailAddress(String emailAddress) {
        emailField.setText( emailAddress );
    }

    public void setOtherUserName(String userName) {
        otherUnameField.setText(userName);
    }

    /**
     * These return the tooltip components whose text was copied onto the two user-name fields.
     */
    JToolTip getToolTipForUserName() { return uNameToolTip; }

    JToolTip getToolTipForOtherUserName() { return otherUnameToolTip; }
}
