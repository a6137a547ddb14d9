/*
 * Builds the proxy settings dialog opened from the welcome page: the inherited proxy panel on top,
 * a titled section below it with a checkbox and an explanatory label, and the button panel at the
 * bottom. The checkbox mirrors the welcome panel's anonymous flag. setVisible loads the checkbox
 * from the welcome panel, and doOkButtonAction writes it back before the superclass handles OK.
 * Both rely on fCheckbox, which is only created in getMainPanel.
 */
package com.mathworks.activationclient.view.welcome;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.SwingComponentFactory;
import com.mathworks.instwiz.WIPaintedPanel;
import com.mathworks.instwiz.proxy.AbstractProxyPanel;
import com.mathworks.instwiz.proxy.DefaultProxyDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

class CommercialActivationProxyDialog extends DefaultProxyDialog
{
    private final WelcomePanel fWelcomePanel;
    /**
     * Not final because it is created in getMainPanel rather than the constructor; it stays null
     * until that method has run.
     */
    private JCheckBox fCheckbox;

    CommercialActivationProxyDialog(WelcomePanel welcomePanel)
    {
        super(welcomePanel.getApp());
        setName(CommercialActivationComponentName.AC_PROXY_DIALOG.toString());
        fWelcomePanel = welcomePanel;
    }

    protected JPanel getMainPanel()
    {
        final InstWizardIntf wiz = getWizard();
        final InstUtilResourceBundle bundle = wiz.getResources();
        
        final String dcLabelStr = bundle.getString("proxy.dc.label");
        final SwingComponentFactory scf = wiz.getSwingComponentFactory();
        final JTextComponent dcLabel = scf.createLabel(dcLabelStr);
        final JPanel buttonPanel = getButtonPanel();
        final JPanel dcPanel = new JPanel(new GridBagLayout());
        final Border dcBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        final Border titleBorder = BorderFactory.createLineBorder(Color.BLACK); 
        dcPanel.setBorder(BorderFactory.createCompoundBorder(dcBorder, BorderFactory.createTitledBorder(titleBorder, bundle.getString("proxy.dc.title")))); 
        
        fCheckbox = scf.createCheckBox(bundle.getString("proxy.dc.checkbox"), CommercialActivationComponentName.AC_PROXY_DC_CB);
        final GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(0, 10, 0, 10);
        c.weightx = 1.0;
        dcPanel.add(fCheckbox, c);
        c.gridy = 1;
        // Row 1 holds the label, indented by the checkbox's icon width plus gaps so its text
        // starts under the checkbox text rather than under the box.
        c.insets = new Insets(0, 10 + getCheckBoxIndent(), 10, 10);
        dcPanel.add(dcLabel, c);

        final AbstractProxyPanel proxyPanel = getProxyPanel();
        proxyPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10), BorderFactory.createTitledBorder(titleBorder, bundle.getString("proxy.proxy.title"))));
        final JPanel panel = new WIPaintedPanel(wiz);
        panel.setLayout(new BorderLayout());
        panel.add(proxyPanel, BorderLayout.NORTH);
        panel.add(dcPanel, BorderLayout.CENTER);
        panel.add(buttonPanel, BorderLayout.SOUTH);

        // The parts are made transparent so the painted background of the WIPaintedPanel shows
        // through them.
        proxyPanel.setOpaque(false);
        buttonPanel.setOpaque(false);
        fCheckbox.setOpaque(false);
        dcPanel.setOpaque(false);
        // Fixes the preferred size at the value computed from the current content.
        panel.setPreferredSize(panel.getPreferredSize());
        return panel;
    }

    /**
     * Adds the look-and-feel icon width, left and right margins and icon-text gap; for example an
     * icon 13 wide, margins 2 and 2, and a gap of 4 give an indent of 21 pixels.
     */
    private int getCheckBoxIndent()
    {
        return UIManager.getIcon("CheckBox.icon").getIconWidth()
                + UIManager.getInsets("CheckBox.margin").left
                + UIManager.getInsets("CheckBox.margin").right
                + UIManager.getInt("CheckBox.textIconGap");
    }

    public void setVisible(final boolean show)
    {
        // Reloaded on every call, so an edit closed without OK is discarded the next time the
        // dialog is shown.
        fCheckbox.setSelected(fWelcomePanel.isDcAnonymous());
        super.setVisible(show);
    }

    protected void doOkButtonAction()
    {
    	// The choice reaches the welcome panel, and through it the controller, only when OK is
    	// pressed.
    	fWelcomePanel.setDcAnonymous(fCheckbox.isSelected());
        super.doOkButtonAction();
    }
}
