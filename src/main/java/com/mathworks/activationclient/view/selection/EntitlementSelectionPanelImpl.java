package com.mathworks.activationclient.view.selection;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.AdapterDocumentListener;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.LicenseTable;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIEditorPane;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;
import com.mathworks.mlwebservices.Account;
import com.mathworks.mlwebservices.AccountFactoryImpl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.text.JTextComponent;

/** Panel for selecting an entitlement or entering an activation key
 */
final class EntitlementSelectionPanelImpl extends CommercialActivationPanel
	implements EntitlementSelectionPanel {
	
	/// The controller of the panel
	private final EntitlementSelectionPanelController controller;
	
	/// The back button
	private final JButton backButton;
	
	/// The next button
	private final JButton nextButton;
	
	/// The activation key field
	private final JTextComponent keyField;
	
	/// The table of entitlements
	private final EntitlementTable entitlementTable;
	
	/// The scroll pane holding the entitlement table
	private final JScrollPane entitlementScrollPane;
	
	/// The radio button for choosing an existing entitlement
	private final JRadioButton existingRadioButton;
	
	/// The radio button that represents a new key being entered
	private final JRadioButton newRadioButton;
		
	/**
	 * Creates a panel for selecting an entitlement or entering an
	 * activation key.
	 * @param app the wizard
	 * @param controller the controller of the panel
	 */
	EntitlementSelectionPanelImpl(
			final InstWizardIntf app,
			final EntitlementSelectionPanelController controller) {
		
		super(app, CommercialActivationComponentName.SELECTION_PANEL);
		this.controller = controller;
        final InstUtilResourceBundle rb = getResources();
		
		// The entitlement table
		entitlementTable = new EntitlementTable(this);
		entitlementTable.setName(CommercialActivationComponentName.SELECTION_ENTITLEMENT_TABLE.toString());
		entitlementScrollPane = new JScrollPane(entitlementTable);
		// A zero preferred viewport size keeps the table's row count from setting the panel's
		// height; the vertical fill sub-row added below gives the table whatever space is left.
		entitlementScrollPane.getViewport().setPreferredSize(new Dimension(0, 0));
		
		// The SwingComponentFactory
		final SwingComponentFactory swingComponentFactory = app.getSwingComponentFactory();
		
		// Activation key field
		final String txtAK_field = rb.getString("select.top");
		keyField = swingComponentFactory.createActivationKeyField(
				CommercialActivationComponentName.SELECTION_ACTIVATION_KEY_FIELD, txtAK_field);
		// Every edit to the key field is sent to the controller straight away, so the controller
		// always holds the current text even if the user never leaves the field.
		keyField.getDocument().addDocumentListener(new AdapterDocumentListener(keyField) {
			protected void setAdapterField(String s) {
				EntitlementSelectionPanelImpl.this.controller.setActivationKey(s);
			}
		});
		
		// The ButtonFactory
		final ButtonFactory buttonFactory = app.getButtonFactory();
		
		// Back Button
		backButton = buttonFactory.createButton(WIButtonProperties.BACK, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
				controller.backButton();
			}
        }, CommercialActivationComponentName.SELECTION_BACK_BUTTON);

		// Next Button
		nextButton = buttonFactory.createButton(WIButtonProperties.NEXT, new NextAction(),
				CommercialActivationComponentName.SELECTION_NEXT_BUTTON);

		// Cancel Button
        final JButton cancelButton = buttonFactory.createCancelButton(
        		CommercialActivationComponentName.SELECTION_CANCEL_BUTTON);

		// Help Button
		final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
				controller.helpButton();
			}
        }, CommercialActivationComponentName.SELECTION_HELP_BUTTON);
		
		// The instruction paragraph 
		final JComponent instruction = swingComponentFactory.createLabel(rb.getString("licsel.bold"));
		instruction.setFont(getBoldFont());
		
		// The first choice radio button - existing entitlements
		existingRadioButton = swingComponentFactory.createRadioButton(
				rb.getString("licsel.rb1"), CommercialActivationComponentName.SELECTION_TABLE_RB);
		// Only this button has a listener. Both buttons share one ButtonGroup, so choosing either
		// one changes this button's state and is reported here. On deselection the key typed so
		// far is sent again, because the controller is now switching to key entry.
		existingRadioButton.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				int state = e.getStateChange();
				controller.setSelectingEntitlement(state == ItemEvent.SELECTED);
				if (state == ItemEvent.DESELECTED) {
					String key = keyField.getText();
					controller.setActivationKey(key);
				}
			}
        });
		
		// The second choice radio button - request entering a new key
		newRadioButton = swingComponentFactory.createRadioButton(txtAK_field,
				CommercialActivationComponentName.SELECTION_AK_FIELD_RB);
		
		// Now, group the radio buttons
		final ButtonGroup group = new ButtonGroup();
		// The group keeps exactly one choice selected once a choice has been made.
		group.add(existingRadioButton);
		group.add(newRadioButton);
		
		// The help text below the activation key field
		final String sk_bottom = rb.getString("key.bottom");
		// The "key.bottom" text takes the help address as argument {0}. MessageFormat treats
		// single quotes as escapes, so an apostrophe in that text must be written twice.
		final MessageFormat layout = new MessageFormat(sk_bottom);
		final String url = controller.getLocalizedHelpPath(rb.getString("help.select"));
		final Object [] args = { url };
		final String sk_html = layout.format(args);
		final WIEditorPane sk_text = new WIEditorPane(app, sk_html);
	
		// Panel specifying the buttons to display 
		add(layoutButtons(new JButton[] { backButton, nextButton },
		                  new JButton[] { cancelButton, helpButton }),
		                  BorderLayout.SOUTH);
		
		// The Panel Builder
		final WIPanelBuilder builder = createPanelBuilder();

		// Add the components in a vertical line and build the panel.
		// First, add the instruction paragraph
		builder.addRow(new JComponent[] { instruction });
		
		// Next, the option to select an existing entitlement.
		builder.addRow(new JComponent[] { existingRadioButton });
		builder.addVerticalFillSubRow(new JComponent[] { entitlementScrollPane });
		
		// The last option - request a new activation key.
		builder.addRow(new JComponent[] { newRadioButton });
		builder.addSubRow(new JComponent[] { swingComponentFactory.createFixedSizeFieldWidget(keyField) });
		builder.addSubRow(new JComponent[] { sk_text });
		add(builder.buildPanel(), BorderLayout.CENTER);
		
		// Now, set the defaults and the title
		final String sk_title = rb.getString("licsel.title");
		setDefaults(nextButton, entitlementTable, sk_title);
		// Non-opaque radio buttons let the panel background show through behind them.
		existingRadioButton.setOpaque(false);
		newRadioButton.setOpaque(false);
	}
	
	@Override
	public WIPanel getPanel() {
		return this;
	}

	public JButton getNextButton() {
		return nextButton;
	}

	// The table of the account's entitlements
	private class EntitlementTable extends LicenseTable {
		private EntitlementTable(WIPanel panel) {
			// Each table gets its own newly created account. The Next action is passed in as well,
			// so the table can fire it without the button; NextAction's enabled check covers that
			// path.
			super(panel, new AccountFactoryImpl().createAccount(), new NextAction());
		}

		public void valueChanged(ListSelectionEvent e) {
			// Events are ignored while the panel is hidden and while a selection drag is still
			// adjusting, so only settled selections reach the controller. No selection gives a row
			// of -1, which is sent as a null id to clear the choice.
			if (isShowing() && !e.getValueIsAdjusting()) {
				int rowIndex = getSelectedRow();
				String entitlementId = null;
				if (rowIndex > -1) {
					entitlementId = getEntitlementIdAtRow(rowIndex);
				}
				controller.selectEntitlement(entitlementId);
			}
		}
	}
	
	@Override
	public void setSelectingEntitlement(boolean toggle) {
		// Calling setSelected on a radio button that changes state fires the item listener above,
		// which reports the choice back to the controller.
		entitlementTable.setEnabled(toggle);
		keyField.setEnabled(!toggle);
		existingRadioButton.setSelected(toggle);
		newRadioButton.setSelected(!toggle);
	}
	
	@Override
	public void setNextButtonEnabled(boolean toggle) {
		nextButton.setEnabled(toggle);
	}
	
	@Override
	public void setAccount(Account account) {
		// The old selection is cleared before the account is swapped, so the controller never
		// keeps an id from the previous account's rows.
		controller.selectEntitlement(null);
		entitlementTable.setAccount(account);
	}

	@Override
	public void preDisplay() {
        // The controller is brought back in line with the widgets each time the panel is shown.
        // Unlike valueChanged, no selected row leaves the controller's entitlement unchanged here
        // instead of setting it to null.
        if (existingRadioButton.isSelected()) {
			controller.setSelectingEntitlement(true);
			
			int n = entitlementTable.getSelectedRow();
			if (0 <= n) {
				String entitlementId = entitlementTable.getEntitlementIdAtRow(n);
				controller.selectEntitlement(entitlementId);
			}
		} else {
			controller.setSelectingEntitlement(false);
			String key = keyField.getText();
			controller.setActivationKey(key);
		}

		super.preDisplay();
	}
	
	public void postDisplay() {
		// A single entitlement is selected for the user. This runs after display, so the table is
		// showing and valueChanged passes the id on.
		if (entitlementTable.getRowCount() == 1) {
			entitlementTable.setRowSelectionInterval(0, 0);
		}
	}
	
	JButton getBackButton() {
		return backButton;
	}
	
	JScrollPane getEntitlementScrollPane() {
		return entitlementScrollPane;
	}
	
	LicenseTable getEntitlementTable() {
		return entitlementTable;
	}
	
	JRadioButton getExistingRadioButton() {
		return existingRadioButton;
	}
	
	JTextComponent getKeyField() {
		return keyField;
	}
	
	JRadioButton getNewRadioButton() {
		return newRadioButton;
	}
	
	private class NextAction extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			// The table can fire this action as well, so the Next button's enabled state is
			// checked here before going on.
			if (nextButton.isEnabled()) {
				controller.nextButton();
			}
		}
	}
}
