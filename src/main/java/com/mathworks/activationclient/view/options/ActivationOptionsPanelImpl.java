/*
 * Builds a wizard page where the user chooses to activate either with a license file or without
 * one, and passes every user action to an ActivationOptionsPanelController. Edits to the license
 * path field, selection of either radio button, and Back, Next and Help clicks each call one
 * controller method. The controller acts back on the view through setNextButtonEnabled and
 * setLicenseSelectionEnabled. The page shows the explanatory text, then the license-file radio
 * button with the path field and Browse button beneath it, then the no-file radio button, with
 * navigation buttons along the bottom.
 */
package com.mathworks.activationclient.view.options;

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

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.text.JTextComponent;

/**
 * Implements ActivationOptionsPanel for the controller, and adds package-private getters that
 * expose its components to code in the same package.
 */
final class ActivationOptionsPanelImpl extends CommercialActivationPanel implements ActivationOptionsPanel
{
   private final JButton   nextButton;
   private final JTextComponent fLicenseTextField;
   private final JButton   fBrowseButton;
   private final JButton backButton;
   private final JRadioButton haveFileRadioButton;
   private final JRadioButton noFileRadioButton;

   /**
    * The controller is captured by the anonymous listeners built here, so it must be ready to take
    * calls as soon as any component fires an event.
    */
   ActivationOptionsPanelImpl( final InstWizardIntf instWizIntf, final ActivationOptionsPanelController controller )
   {
       super( instWizIntf, CommercialActivationComponentName.AC_OPTIONS_PANEL );

       InstUtilResourceBundle bundle = getResources();

       SwingComponentFactory componentFactory = instWizIntf.getSwingComponentFactory();


       // The same rb2 string is the text field's second argument and the label of the license-file
       // radio button.
       String rb2 = bundle.getString("options.rb2");
       fLicenseTextField = componentFactory.createTextField(CommercialActivationComponentName.AC_OPTIONS_LICENSE_FIELD, rb2);
       // Every change to the field's document is routed through AdapterDocumentListener to
       // setAdapterField, so the controller hears about typed edits and any text placed in the
       // field by other code alike.
       fLicenseTextField.getDocument().addDocumentListener( new AdapterDocumentListener(fLicenseTextField)
       {
           protected void setAdapterField( String text )
           {
               controller.setLicenseFile(text);
           }
       } );

       ButtonFactory buttonFactory = instWizIntf.getButtonFactory();

       backButton = buttonFactory.createButton(WIButtonProperties.BACK,
                                               new AbstractAction() {
           public void actionPerformed(ActionEvent actionEvent) {
                   controller.backButton();
           }
       },
                                               CommercialActivationComponentName.AC_OPTIONS_BACK_BUTTON);

       nextButton = buttonFactory.createButton( WIButtonProperties.NEXT,
               new AbstractAction()
               {
                   public void actionPerformed( ActionEvent e ) {
                       controller.nextButton();
                   }
               },
               CommercialActivationComponentName.AC_OPTIONS_NEXT_BUTTON);

       JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.AC_OPTIONS_CANCEL_BUTTON);

       JButton helpButton = buttonFactory.createButton( WIButtonProperties.HELP,
               new AbstractAction()
               {
                   public void actionPerformed( ActionEvent e ) {
                       controller.helpButton();
                   }
               },
               CommercialActivationComponentName.AC_OPTIONS_HELP_BUTTON);

       String text = " " + bundle.getString( "options.text" );
       WIEditorPane activationTextPane = new WIEditorPane(instWizIntf, text );

       // radio button for activating without a license file.
       String rb1 = bundle.getString( "options.rb1" );
       noFileRadioButton = componentFactory.createRadioButton( rb1 , CommercialActivationComponentName.AC_OPTIONS_RB1);
       noFileRadioButton.getAccessibleContext().setAccessibleName( rb1 );
       noFileRadioButton.addItemListener( new ItemListener()
       {
           public void itemStateChanged( ItemEvent e )
           {
               // An ItemListener receives both SELECTED and DESELECTED events; reacting only to
               // SELECTED means a switch between the two grouped buttons produces one controller
               // call, not two.
               if ( e.getStateChange() == ItemEvent.SELECTED )
               {
                   controller.activatingFromLicenseFile( false );
               }
           }
       } );

       // radio button for activating from a license file.
       haveFileRadioButton = componentFactory.createRadioButton(rb2, CommercialActivationComponentName.AC_OPTIONS_RB2);
       haveFileRadioButton.addItemListener( new ItemListener()
       {
           public void itemStateChanged( ItemEvent e )
           {
               if ( e.getStateChange() == ItemEvent.SELECTED )
               {
                   controller.activatingFromLicenseFile( true );
               }
           }
       } );

       ArchGui archGui = instWizIntf.getArchGui();

       // The browse action is built by ArchGui and receives the license text field itself, not a
       // copy of its text.
       fBrowseButton = buttonFactory.createButton( WIButtonProperties.BROWSE,
                                                   archGui.createLicenseFileBrowseAction( instWizIntf, fLicenseTextField ),
                                                   CommercialActivationComponentName.AC_OPTIONS_BROWSE_BUTTON);

       // Grouping the buttons makes them mutually exclusive; selecting one deselects the other,
       // and that DESELECTED event is ignored by the listeners above.
       ButtonGroup bg = new ButtonGroup();
       bg.add( noFileRadioButton );
       bg.add( haveFileRadioButton );

       // Back and Next form one button group and Cancel and Help the other; the combined row sits
       // at the bottom of the BorderLayout.
       add( layoutButtons( new JButton[]{backButton, nextButton}, new JButton[]{cancelButton, helpButton} ), BorderLayout.SOUTH );


       // use WIPanelBuilder to add components to the WIPanel
       WIPanelBuilder builder = createPanelBuilder();

       builder.addRow( activationTextPane );

       builder.addRow( haveFileRadioButton );
       JComponent fileBrowseWidget = componentFactory.createFieldAndButtonWidget(fLicenseTextField, fBrowseButton);
       // The path field and Browse button sit on a sub-row under the license-file radio button, so
       // they read as belonging to that choice.
       builder.addSubRow( fileBrowseWidget );

       builder.addRow( noFileRadioButton );

       add( builder.buildPanel(), BorderLayout.CENTER );

       String title = bundle.getString( "options.title" );

       setDefaults( nextButton, haveFileRadioButton, title );

       // make the radio buttons transparent
       haveFileRadioButton.setOpaque(false);
       noFileRadioButton.setOpaque(false);
    }

    public JButton getNextButton() {
    	return nextButton;
    }

    public void setNextButtonEnabled(boolean enabled) {
       nextButton.setEnabled(enabled);
    }
    
    /**
     * The implementation is itself the WIPanel, so the wizard can show this object directly.
     */
    public WIPanel getPanel() {
       return this;
    }

    JButton getBackButton() { return backButton; }

    /**
     * The path field and Browse button are enabled or disabled together; the radio buttons stay
     * enabled either way.
     */
    public void setLicenseSelectionEnabled(boolean enabled) {
        fLicenseTextField.setEnabled(enabled);
        fBrowseButton.setEnabled(enabled);
    }

    JButton getFBrowseButton() { return fBrowseButton; }

    JTextComponent getFLicenseTextField() { return fLicenseTextField; }

    JRadioButton getHaveFileRadioButton() { return haveFileRadioButton; }

    JRadioButton getNoFileRadioButton() { return noFileRadioButton; }

}
