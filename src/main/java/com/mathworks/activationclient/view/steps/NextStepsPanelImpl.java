/*
 * Builds the last wizard page, which shows next-steps instructions in a scrollable, printable pane
 * under a warning row, with Back, Print, Close and Help buttons. The Back, Close and Help actions
 * only forward to the controller's backButton, nextButton and helpButton, while Print prints the
 * content pane directly. The controller's side fills the pane through setContentPaneText and shows
 * or hides the warning through showIcon. Close stands in for the wizard's next button, so
 * setNextButtonEnabled and getNextButton both act on it.
 */
package com.mathworks.activationclient.view.steps;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.PrintableEditorPane;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;
import com.mathworks.instwiz.actions.PrintAction;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/**
 * A panel containing the contents of next steps instructions.
 */
public final class NextStepsPanelImpl extends CommercialActivationPanel
    implements NextStepsPanel {

    /// The printable pane showing the next steps
    private final PrintableEditorPane contentPane;
	
	/// The close button 
	private final JButton closeButton;

    /**
     * Kept as fields so that showIcon can hide or show the icon and the warning text together
     * after construction.
     */
    private final JComponent icon;
    private final JComponent label;

    /**
     * Creates a panel showing the next steps instructions.
     * @param app the wizard
     * @param controller the controller of the panel
     */
    NextStepsPanelImpl(InstWizardIntf app, NextStepsPanelController controller) {
        super(app, CommercialActivationComponentName.STEPS_PANEL);

        final InstUtilResourceBundle rb = app.getResources();
		
		// The SwingComponentFactory
		final SwingComponentFactory sc = app.getSwingComponentFactory();
 
        // The editor pane for the next steps contents.
        contentPane = sc.createPrintableEditorPane(app, "", CommercialActivationComponentName.STEPS_TEXT_PANE);
        final JScrollPane scrollPane = new JScrollPane(contentPane);
        // A zero preferred viewport size stops long instructions from stretching the page; the
        // vertical fill row at the builder step gives the pane the leftover height instead.
        scrollPane.getViewport().setPreferredSize(new Dimension(0, 0));

        // The ButtonFactory
		final ButtonFactory buttonFactory = app.getButtonFactory();
		
        // The Back Button
        final AbstractAction backAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                controller.backButton();
            }
        };
        final JButton backButton = buttonFactory.createButton(WIButtonProperties.BACK, backAction,
            CommercialActivationComponentName.STEPS_BACK_BUTTON);

        // Close Button
        final AbstractAction closeAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                controller.nextButton();
            }
        };
        closeButton = buttonFactory.createButton(WIButtonProperties.CLOSE, closeAction,
            CommercialActivationComponentName.STEPS_CLOSE_BUTTON);

        // Print Button
        final JButton printButton = buttonFactory.createButton(WIButtonProperties.PRINT,
            new PrintAction(app, contentPane), CommercialActivationComponentName.STEPS_PRINT_BUTTON);

        // Help Button
        final AbstractAction helpAction = new AbstractAction() {
            public void actionPerformed(ActionEvent e) { 
                controller.helpButton();
            }
        };
        final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, helpAction,
            CommercialActivationComponentName.STEPS_HELP_BUTTON);

		// A group of buttons at the South part of the panel
		add(layoutButtons(
			new JButton[] { backButton, printButton, closeButton },
			new JButton[] { helpButton }),
			BorderLayout.SOUTH);

        // UIManager returns null when the current look and feel defines no warning icon, and the
        // row built below depends on that.
        final Icon warnIcon = UIManager.getIcon("OptionPane.warningIcon");
        icon = sc.createImageComponent(warnIcon, CommercialActivationComponentName.STEPS_ICON);
        label = sc.createWIEditorPane(app, rb.getString("steps.warning"),
            CommercialActivationComponentName.STEPS_LABEL);
        
        final WIPanelBuilder builder = createPanelBuilder();
        // With no icon only the label goes into the row; the icon component is still created, so
        // showIcon can toggle it without a null check even though it is not laid out.
        if (warnIcon == null) {
            builder.addRow(new JComponent[] { label });
        } else {
            builder.addRow(new JComponent[] { icon, label });
        }
        builder.addVerticalFillRow(new JComponent[] { scrollPane });
        add(builder.buildPanel(), BorderLayout.CENTER);
        
        // Setup the common parts 
        final String title = rb.getString("steps.title");
        // Close fills both component slots of setDefaults, where the selection panel passes its
        // next button and its entitlement table.
        setDefaults(closeButton, closeButton, title);
    }

	@Override
    public void preDisplay() {
        final InstWizardIntf app = getApp();
		// The window's accessible name is reset from the localized "steps.accessible" string each
		// time this page is about to be shown.
		app.getAccessibleContext().setAccessibleName(app.intlString("steps.accessible"));
    }

	@Override
	public WIPanel getPanel() {
		return this;
	}
	
	@Override
	public void setNextButtonEnabled(boolean toggle) {
		// Enabling or disabling "next" here controls Close, because this page has no Next button.
		closeButton.setEnabled(toggle);
	}

	public JButton getNextButton() {
		return closeButton;
	}

    @Override
    public void setContentPaneText(String text) {
        contentPane.setText(text);
    }

    @Override
    public void showIcon(boolean showIcon) {
        // The icon and the warning text are always switched together, so passing false removes the
        // whole warning row, not just the image.
        icon.setVisible(showIcon);
        label.setVisible(showIcon);
    }
}
