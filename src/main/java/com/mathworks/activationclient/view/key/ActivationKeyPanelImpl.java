/*
 * Builds the wizard step where the user types an activation key: a bold heading, a labelled key
 * field, a help text pane, and Back, Next, Cancel and Help buttons. Every document change in the
 * key field, and each preDisplay, pushes the field's text to the controller through
 * updateActivationKey. Back, Next and Help delegate to the controller's backButton, nextButton and
 * helpButton. The constructor registers the panel with the controller last; from then on the
 * controller can drive the Next button through setNextButtonEnabled.
 */
package com.mathworks.activationclient.view.key;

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

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.text.JTextComponent;

final class ActivationKeyPanelImpl extends CommercialActivationPanel implements ActivationKeyPanel {

    private final JButton fNextButton;
    private final JButton backButton;
    private final JTextComponent keyField;
    /**
     * Kept as a field because preDisplay and the Help action use it after the constructor returns;
     * it is the same object as the contr parameter.
     */
    private final ActivationKeyPanelController controller;

    ActivationKeyPanelImpl(InstWizardIntf wizardIntf, ActivationKeyPanelController contr) {
        super(wizardIntf, CommercialActivationComponentName.AC_KEY_PANEL);
        
        controller = contr;
        
        final InstUtilResourceBundle res = getResources();
        final String keyString = res.getString("label.key");

        final SwingComponentFactory swingCompFactory = wizardIntf.getSwingComponentFactory();
        JTextComponent keyLabel = swingCompFactory.createLabel(keyString);

        keyField = swingCompFactory.createActivationKeyField(CommercialActivationComponentName.AC_KEY_AK_FIELD, keyString);

        // The overridden setAdapterField forwards the text it is handed to updateActivationKey, so
        // the controller tracks the key as it is typed.
        keyField.getDocument().addDocumentListener(new AdapterDocumentListener(keyField) {
            protected void setAdapterField(String text) {
                contr.updateActivationKey(text);
            }
        });

        final ButtonFactory buttonFactory = wizardIntf.getButtonFactory();

        backButton = buttonFactory.createButton(WIButtonProperties.BACK, new AbstractAction() {
            public void actionPerformed(ActionEvent ev) {
                contr.backButton();
            }
        }, CommercialActivationComponentName.AC_KEY_BACK_BUTTON);

        fNextButton = buttonFactory.createButton(WIButtonProperties.NEXT, new AbstractAction() {
            public void actionPerformed(ActionEvent ev) {
                contr.nextButton();
            }
        }, CommercialActivationComponentName.AC_KEY_NEXT_BUTTON);

        // Cancel comes from createCancelButton and is given no action here, unlike the other three
        // buttons.
        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.AC_KEY_CANCEL_BUTTON);

        final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, new AbstractAction() {
            public void actionPerformed(ActionEvent ev) {
                controller.helpButton();
            }
        }, CommercialActivationComponentName.AC_KEY_HELP_BUTTON);

        final JComponent topLabel = swingCompFactory.createLabel(res.getString("key.top"));
        topLabel.setFont(getBoldFont());
		String bottomPattern = res.getString("key.bottom");
        // "help.select" is formatted with the file separator as {0}. The result is then prefixed
        // with the root dir and a separator. For example, with root "/opt/app" and "/", helpPath is
        // "/opt/app/" followed by the formatted text.
        String helpPath = new MessageFormat(res.getString("help.select")).format(new Object[] { File.separator } );
        helpPath = controller.getRootDir() + File.separator + helpPath;
        // The "key.bottom" pattern gets the full help path as {0}, which gives the text shown
        // below the key field.
        String bottomText = new MessageFormat(bottomPattern).format( 
            	new Object[] { helpPath } );
        final JEditorPane bottomPane = new WIEditorPane(wizardIntf,bottomText);

        // Back and Next form the first button group; Cancel and Help form the second.
        final JPanel buttonPanel = layoutButtons(new JButton[] { backButton, fNextButton }, new JButton[] {
            cancelButton, helpButton });
        add(buttonPanel, BorderLayout.SOUTH);

        final WIPanelBuilder panelBuilder = createPanelBuilder();
        panelBuilder.addRow(new JComponent[] { topLabel });
        panelBuilder.addRow(new JComponent[] { keyLabel,  swingCompFactory.createFixedSizeFieldWidget(keyField) });
		panelBuilder.addRow(new JComponent[] {bottomPane});

        add(panelBuilder.buildPanel(), BorderLayout.CENTER);
        
        final String title = res.getString("key.title");
        setDefaults(fNextButton, keyField, title);

        // Called only after every final field is assigned, so any call the controller makes back
        // on this panel finds its buttons and key field already built.
        controller.setPanel(this);
    }

    /**
     * Re-sends the field's current text before the superclass preDisplay runs. The controller's
     * key then matches the field each time this runs, not only after document edits.
     */
    @Override
	public void preDisplay() {
		controller.updateActivationKey(this.keyField.getText());
		super.preDisplay();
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
    
    /**
     * Package-private accessors expose the Back button and the key field to code in this package.
     */
    JButton getBackButton() {
        return backButton;
    }

    JTextComponent getKeyField() {
        return keyField;
    }
}
