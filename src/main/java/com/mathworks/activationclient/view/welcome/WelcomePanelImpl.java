/*
 * Builds the first activation wizard page, where the user picks online or offline activation and
 * can open a proxy dialog with Advanced. Selecting a radio button calls the controller's
 * activateOnline and enables Advanced only for online. Next and Help forward to the controller,
 * and the anonymous flag is passed straight through to it. The proxy dialog is supplied from
 * outside through setProxyDialog, and the Advanced action uses whatever was set there. The getters
 * expose the buttons so other code can drive or inspect them.
 */
package com.mathworks.activationclient.view.welcome;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;
import com.mathworks.instwiz.proxy.ProxyDialog;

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

final class WelcomePanelImpl extends CommercialActivationPanel implements WelcomePanel
{
    private final JButton fNextButton, fAdvancedButton;
    private final JRadioButton fRecommendedRadioButton, fNotRecommendedRadioButton;
    /**
     * Null until setProxyDialog is called; the Advanced action dereferences it without a check.
     */
    private ProxyDialog fProxyDialog;
    private final WelcomePanelController fController;


    WelcomePanelImpl(final InstWizardIntf wiz, final WelcomePanelController controller)
    {
        super(wiz, CommercialActivationComponentName.AC_WELCOME_PANEL);
        fController = controller;
        final InstUtilResourceBundle bundle =getResources(); 
        final ButtonFactory buttonFactory = wiz.getButtonFactory();

        // Create back button, making it disabled
        final JButton backButton = buttonFactory.createButton(WIButtonProperties.BACK,
                                                                         null,CommercialActivationComponentName.AC_WELCOME_BACK_BUTTON);
        backButton.setEnabled(false);

        // Create next button with action to control
        fNextButton = buttonFactory.createButton(WIButtonProperties.NEXT,
                                                 new AbstractAction()
            {
                public void actionPerformed(final ActionEvent e)
                {
                    // Uses the captured constructor parameter, which is the same object stored in
                    // fController.
                    controller.nextButton();
                }
            },CommercialActivationComponentName.AC_WELCOME_NEXT_BUTTON);

        //Create the cancel button
        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.AC_WELCOME_CANCEL_BUTTON);

        //Create the help button with action to control
        final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP,
                                              new AbstractAction()
            {
                public void actionPerformed(final ActionEvent e)
                {
                    fController.helpButton();
                }
            },CommercialActivationComponentName.AC_WELCOME_HELP_BUTTON);

        // Create the bold Online instruction
        final String boldTextStr = bundle.getString("welcome.bold");
        
        final SwingComponentFactory scf = wiz.getSwingComponentFactory();
        final JComponent boldText = scf.createLabel(boldTextStr);
        boldText.setFont(getBoldFont());
        boldText.setName(CommercialActivationComponentName.AC_WELCOME_HEADER_LABEL.toString());

        // Create the main Online instruction
        final String mainTextStr = bundle.getString("welcome.text");
        final JTextComponent mainText = scf.createLabel(mainTextStr);

        // Create the recommended (online) radio button
        fRecommendedRadioButton =  scf.createRadioButton(bundle.getString("welcome.recommended"),CommercialActivationComponentName.AC_WELCOME_ONLINE_RB);
        // Only SELECTED events are handled, so the DESELECTED event that the button group sends to
        // the other button is ignored, and one switch gives one activateOnline call.
        // fAdvancedButton is assigned later in this constructor, but it is read only when a
        // selection event fires, and no selection happens during construction.
        fRecommendedRadioButton.addItemListener(new ItemListener()
            {
                public void itemStateChanged(final ItemEvent e)
                {
                    if (e.getStateChange() == ItemEvent.SELECTED)
                    {
                        controller.activateOnline(true);
                        fAdvancedButton.setEnabled(true);
                    }
                }
            });

        // Create the non recommended (offline) radio button
        fNotRecommendedRadioButton =  scf.createRadioButton(bundle.getString("welcome.not"), CommercialActivationComponentName.AC_WELCOME_OFFLINE_RB);
        fNotRecommendedRadioButton.addItemListener(new ItemListener()
            {
                public void itemStateChanged(final ItemEvent e)
                {
                    if (e.getStateChange() == ItemEvent.SELECTED)
                    {
                        controller.activateOnline(false);
                        fAdvancedButton.setEnabled(false);
                    }
                }
            });

        // Add both radio buttons to a group which allows only one to be selected
        final ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(fRecommendedRadioButton);
        buttonGroup.add(fNotRecommendedRadioButton);

        // Create the advanced button which displays the proxy panel
        fAdvancedButton = buttonFactory.createButton(WIButtonProperties.ADVANCED,
                                                     new AbstractAction()
            {
                public void actionPerformed(final ActionEvent e)
                {
                    // setProxyDialog must have been called before Advanced is pressed.
                    fProxyDialog.setVisible(true);
                }
            },CommercialActivationComponentName.AC_WELCOME_ADVANCED_BUTTON);

        // Add the back, next, cancel and help buttons
        add(layoutButtons(new JButton[]{backButton, fNextButton},
                          new JButton[]{cancelButton, helpButton}),
             BorderLayout.SOUTH);

        // Add the text and radio buttons
        final WIPanelBuilder builder = createPanelBuilder();
        builder.addRow(new JComponent[]{boldText});
        builder.addRow(new JComponent[]{mainText});
        // The left-weighted row puts Advanced beside the online option, because the proxy settings
        // only matter for online activation.
        builder.addLeftWeightedRow(new JComponent[]{fRecommendedRadioButton, fAdvancedButton});
        builder.addRow(new JComponent[]{fNotRecommendedRadioButton});
        add(builder.buildPanel(), BorderLayout.CENTER);

        // Set defaults and accessible name
        final String title = bundle.getString("welcome.title");
        setDefaults(fNextButton, fNextButton, title);
        // Joins the title and body text, for example "Welcome. Choose how to activate", and
        // preDisplay later copies this name to the wizard.
        getAccessibleContext().setAccessibleName(title + ". " + mainTextStr);
        fRecommendedRadioButton.setOpaque(false);
        fNotRecommendedRadioButton.setOpaque(false);
    }

    public void preDisplay()
    {
        // Give the wizard the accessible name of this panel.
        getApp().getAccessibleContext()
                .setAccessibleName(getAccessibleContext().getAccessibleName());
    }

    public WIPanel getPanel()
    {
        return this;
    }

    public JButton getAdvancedButton()
    {
        return fAdvancedButton;
    }

    public JRadioButton getNotRecommendedRadioButton()
    {
        return fNotRecommendedRadioButton;
    }

    public ProxyDialog getProxyDialog()
    {
        return fProxyDialog;
    }

    public void setProxyDialog(final ProxyDialog proxyDialog)
    {
        fProxyDialog = proxyDialog;
    }

    public JRadioButton getRecommendedRadioButton()
    {
        return fRecommendedRadioButton;
    }

    public JButton getNextButton()
    {
        return fNextButton;
    }

    public void setNextButtonEnabled(final boolean enabled)
    {
        fNextButton.setEnabled(enabled);
    }

    public void setRecommended(final boolean recommend)
    {
        // Selecting a button fires its item listener, so this also calls the controller and
        // toggles Advanced, but only when the selection actually changes. Passing false first has
        // no effect if the online button is already selected; the second call then selects
        // offline, and the group clears the online button.
        fRecommendedRadioButton.setSelected(recommend);
        fNotRecommendedRadioButton.setSelected(!recommend);
    }

	/**
	 * Only the activation choice and Advanced are hidden; the text and the navigation buttons
	 * remain.
	 */
	public void setPreLoggedIn() {
		fRecommendedRadioButton.setVisible(false);
		fNotRecommendedRadioButton.setVisible(false);
		fAdvancedButton.setVisible(false);
	}

	/**
	 * Called by the proxy dialog on OK; the flag is stored only in the controller.
	 */
	public void setDcAnonymous(boolean anonymous) {
		fController.setDcAnonymous(anonymous);
	}
	
	/**
	 * Read by the proxy dialog each time it is shown, to set its checkbox.
	 */
	public boolean isDcAnonymous() {
		return fController.isDcAnonymous();
	}
}
