/*
 * Stand-in for the outside wizard library (instwiz): the modal dialog in which the user sees and
 * changes the proxy of the wizard's web-service calls.
 */
package com.mathworks.instwiz.proxy;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WIButtonProperties;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Shows the wizard's transport client properties each time it opens. OK stores the fields, tests
 * the connection and closes; Cancel (or Escape) closes and keeps the settings as they were. The
 * buttons are named PROXY_OK_BUTTON and PROXY_CANCEL_BUTTON.
 */
public class DefaultProxyDialog extends JDialog implements ProxyDialog {
    private final InstWizardIntf wizard;
    private final AbstractProxyPanel proxyPanel;
    private final JPanel buttonPanel;

    /** Builds the content from getMainPanel(), which subclasses may replace. */
    public DefaultProxyDialog(InstWizardIntf wizard) {
        super(wizard instanceof Frame ? (Frame) wizard : null, true);
        this.wizard = wizard;
        final InstUtilResourceBundle res = wizard.getResources();
        setTitle(res.getString("wi.proxy.title"));
        proxyPanel = new AbstractProxyPanel(wizard) {
        };

        final JButton okButton = createButton(WIButtonProperties.OK, "PROXY_OK_BUTTON", e -> doOkButtonAction());
        final JButton cancelButton = createButton(WIButtonProperties.CANCEL, "PROXY_CANCEL_BUTTON",
                e -> setVisible(false));
        final JPanel buttons = new JPanel(new GridLayout(1, 0, 6, 0));
        buttons.setOpaque(false);
        buttons.add(okButton);
        buttons.add(cancelButton);
        buttonPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING, 10, 10));
        buttonPanel.add(buttons);
        getRootPane().setDefaultButton(okButton);
        getRootPane().registerKeyboardAction(e -> setVisible(false),
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);

        getContentPane().add(getMainPanel(), BorderLayout.CENTER);
        pack();
        setLocationRelativeTo(getOwner());
    }

    private JButton createButton(WIButtonProperties properties, String name, ActionListener action) {
        final InstUtilResourceBundle res = wizard.getResources();
        final JButton button = new JButton(properties.getText(res));
        button.setMnemonic(properties.getMnemonic(res));
        button.setName(name);
        button.addActionListener(action);
        return button;
    }

    public InstWizardIntf getWizard() {
        return wizard;
    }

    /** The proxy fields above the buttons. */
    protected JPanel getMainPanel() {
        final JPanel panel = new JPanel(new BorderLayout());
        panel.add(proxyPanel, BorderLayout.CENTER);
        panel.add(buttonPanel, BorderLayout.SOUTH);
        return panel;
    }

    /** The OK and Cancel buttons. */
    public JPanel getButtonPanel() {
        return buttonPanel;
    }

    public AbstractProxyPanel getProxyPanel() {
        return proxyPanel;
    }

    /** Opening refills the fields from the wizard's current settings. */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            proxyPanel.load(wizard.getTransportClientProperties());
        }
        super.setVisible(visible);
    }

    /**
     * Stores the fields into the wizard's transport client properties and runs the wizard's proxy
     * tester; if the connection fails the user is told. Then the dialog closes.
     */
    protected void doOkButtonAction() {
        proxyPanel.store(wizard.getTransportClientProperties());
        final ProxyTester tester = wizard.getProxyTester();
        if (tester != null) {
            tester.run();
            if (!tester.isSuccess()) {
                final InstUtilResourceBundle res = wizard.getResources();
                JOptionPane.showMessageDialog(this, res.getString("wi.proxy.failed.message"),
                        res.getString("wi.proxy.failed.title"), JOptionPane.ERROR_MESSAGE);
            }
        }
        setVisible(false);
    }
}
