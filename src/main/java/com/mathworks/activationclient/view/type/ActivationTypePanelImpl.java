/*
 * Builds the wizard page where the user picks one of two activation options, each shown as an icon
 * beside a multiline radio button. Both radio buttons share a ButtonGroup, and each has a listener
 * that enables Next, which starts out disabled, when its button becomes selected. When Next is
 * pressed, the panel tells the controller which option is chosen, through updateModelSnu or
 * updateModelDc, and only then calls nextButton. Back and Help go straight to the controller. The
 * heading, the intro text and the option labels all come from the resource bundle, and the option
 * labels are MessageFormat templates filled with the option names.
 */
package com.mathworks.activationclient.view.type;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.activationclient.view.CommercialActivationPanel;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.ButtonFactory;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIButtonProperties;
import com.mathworks.instwiz.WIMultilineRadioButton;
import com.mathworks.instwiz.WIPanel;
import com.mathworks.instwiz.WIPanelBuilder;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.MessageFormat;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JToggleButton;

/**
 * The panel is its own view, and getPanel returns this. It keeps Next, Back and both radio
 * wrappers in fields so that the listeners, the interface methods and the package-level accessors
 * can all reach them.
 */
final class ActivationTypePanelImpl extends CommercialActivationPanel implements ActivationTypePanel
{
    private final JButton fNextButton;
    private final JButton backButton;

    /**
     * These are wrapper components. The group, the names and the listeners all work on the inner
     * toggle button that getRadioButton returns, not on the wrapper.
     */
    private final WIMultilineRadioButton fDcRadioButton;
    private final WIMultilineRadioButton fSnuRadioButton;

    ActivationTypePanelImpl(final InstWizardIntf wi, final ActivationTypePanelController controller)
    {
        super(wi, CommercialActivationComponentName.TYPE_PANEL);

        // i18n
        final InstUtilResourceBundle resources = getResources();

        // Create visual components.
        final ButtonFactory buttonFactory = wi.getButtonFactory();

        // Back updates nothing in the model and only tells the controller.
        backButton = buttonFactory.createButton(WIButtonProperties.BACK, new AbstractAction() {
            public void actionPerformed(final ActionEvent ae) {
                controller.backButton();
            }
        }, CommercialActivationComponentName.TYPE_BACK_BUTTON);

        fNextButton = buttonFactory.createButton(WIButtonProperties.NEXT, new AbstractAction() {
            public void actionPerformed(final ActionEvent ae) {
                // Only the first button is tested, so any other state takes the second branch.
                // Next is disabled until a radio button is selected, so one of the two is normally
                // selected by the time this runs.
                if (fSnuRadioButton.getRadioButton().isSelected()) {
                    controller.updateModelSnu();
                } else {
                    controller.updateModelDc();
                }
                // The model is updated before nextButton, so the controller moves on with the
                // choice already recorded.
                controller.nextButton();
            }
        }, CommercialActivationComponentName.TYPE_NEXT_BUTTON);

        // Disabled until one of the radio buttons is selected.
        fNextButton.setEnabled(false);

        // The factory builds Cancel, and this panel attaches no controller callback to it.
        final JButton cancelButton = buttonFactory.createCancelButton(CommercialActivationComponentName.TYPE_CANCEL_BUTTON);
        final JButton helpButton = buttonFactory.createButton(WIButtonProperties.HELP, new AbstractAction() {
            public void actionPerformed(final ActionEvent ae) {
                controller.helpButton();
            }
        }, CommercialActivationComponentName.TYPE_HELP_BUTTON);

        // Bold heading text
        final String typeBold = resources.getString("type.bold");

        final SwingComponentFactory swingComponentFactory = wi.getSwingComponentFactory();

        final JComponent typeBoldLabel = swingComponentFactory.createLabel(typeBold);
        typeBoldLabel.setFont(getBoldFont());

        // Top label
        final String typeTop = resources.getString("type.top");
        final JEditorPane typeTopEditorPane = swingComponentFactory.createWIEditorPane(wi, typeTop, CommercialActivationComponentName.TYPE_TOP_LABEL);

        // Standalone or network

        //   Standalone option
        final ImageIcon snuImage = getImageForPath(resources.getString("image.snu"));
        final JLabel snuLabel = new JLabel(snuImage);

        final String snuTemplate = resources.getString("type.snu");
        final String snuString = resources.getString("snu");
        // MessageFormat puts the option name in place of {0}, so the template "Use {0}" with "X"
        // gives "Use X". Single quotes in a template are MessageFormat quoting characters, so they
        // would not appear as written.
        final String snuText = new MessageFormat(snuTemplate).format(new Object[] { snuString });
        fSnuRadioButton = new WIMultilineRadioButton(wi, snuText);
        fSnuRadioButton.getRadioButton().setName(CommercialActivationComponentName.TYPE_SNU_RB.toString());
        // Screen readers get the label with its HTML tags removed, so they read the words and not
        // the markup.
        fSnuRadioButton.getAccessibleContext().setAccessibleName(getNonHtmlText(snuText));

        //   Network option
        final ImageIcon networkImage = getImageForPath(resources.getString("image.dc"));
        final JLabel dcLabel = new JLabel(networkImage);

        final String dcTemplate = resources.getString("type.dc");
        final String dcString = resources.getString("dc");
        final String dcText = new MessageFormat(dcTemplate).format(new Object[] { dcString });
        fDcRadioButton = new WIMultilineRadioButton(wi, dcText);
        fDcRadioButton.getRadioButton().setName(CommercialActivationComponentName.TYPE_DC_RB.toString());
        fDcRadioButton.getAccessibleContext().setAccessibleName(getNonHtmlText(dcText));

        // The group makes the two choices exclusive. After one is chosen, clicking cannot clear
        // both, so Next never needs to be disabled again.
        final ButtonGroup rbGroup = new ButtonGroup();
        fSnuRadioButton.getRadioButton().addItemListener(new ItemListener()
        {
            public void itemStateChanged(final ItemEvent itemEvent)
            {
                // Only SELECTED is handled. The DESELECTED event that the other button fires when
                // the choice moves is ignored, so Next stays enabled.
                if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                    setNextButtonEnabled(true);
                }
            }
        });
        rbGroup.add(fSnuRadioButton.getRadioButton());

        fDcRadioButton.getRadioButton().addItemListener(new ItemListener()
        {
            public void itemStateChanged(final ItemEvent itemEvent)
            {
                if (itemEvent.getStateChange() == ItemEvent.SELECTED) {
                    setNextButtonEnabled(true);
                }
            }
        });
        rbGroup.add(fDcRadioButton.getRadioButton());

        // Create the buttons panel.
        add(layoutButtons(new JButton[] { backButton, fNextButton },
                          new JButton[] { cancelButton, helpButton }),
            BorderLayout.SOUTH);

        // Lay out the other components.
        final WIPanelBuilder panelBuilder = createPanelBuilder();
        panelBuilder.addRow(new JComponent[] { typeBoldLabel });
        panelBuilder.addRow(new JComponent[] { typeTopEditorPane });
        // Each option row puts the option's icon to the left of its radio button.
        panelBuilder.addRow(new JComponent[] { snuLabel, fSnuRadioButton });
        panelBuilder.addRow(new JComponent[] { dcLabel, fDcRadioButton });

        // Add the panel to the window.
        add(panelBuilder.buildPanel(), BorderLayout.CENTER);

        // Set defaults.
        final String title = resources.getString("type.title");
        // Next, the first option's radio button and the page title are passed to the base class's
        // default setup.
        setDefaults(fNextButton, fSnuRadioButton, title);

        // With the wrappers non-opaque, the panel's own background shows behind the option text.
        fSnuRadioButton.setOpaque(false);
        fDcRadioButton.setOpaque(false);
    }
    

	/**
	 * The non-greedy match removes each tag on its own, so "<b>A</b> and <i>B</i>" becomes "A and
	 * B". A greedy match would delete everything from the first "<" to the last ">". Entities such
	 * as &amp; are left untouched.
	 */
	private String getNonHtmlText(final String text) {
		return text.replaceAll("<.*?>", "");
	}

    // ========================================================================
    // ActivationTypePanel Implementation
    // ========================================================================

    public WIPanel getPanel()
    {
        return this;
    }

	public JButton getNextButton() {
		return fNextButton;
	}

	/**
	 * The radio listeners call this, and so can the controller through the ActivationTypePanel
	 * interface.
	 */
	@Override
	public void setNextButtonEnabled(boolean enable) {
		fNextButton.setEnabled(enable);
	}

    JButton getBackButton()
    {
        return backButton;
    }

    /**
     * This returns the inner toggle button, not the wrapper, so callers can select it or check it
     * directly.
     */
    JToggleButton getDcRadioButton()
    {
        return fDcRadioButton.getRadioButton();
    }

    JToggleButton getSnuRadioButton()
    {
        return fSnuRadioButton.getRadioButton();
    }
}
