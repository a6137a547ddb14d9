/*
 * Stand-in for the outside wizard library (instwiz): the fields of the proxy settings: host,
 * port, user name and password.
 */
package com.mathworks.instwiz.proxy;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * The fields are named PROXY_HOST_FIELD, PROXY_PORT_FIELD, PROXY_USER_FIELD and
 * PROXY_PASSWORD_FIELD.
 */
public abstract class AbstractProxyPanel extends JPanel {
    private final JTextField hostField = new JTextField(20);
    private final JTextField portField = new JTextField(6);
    private final JTextField userField = new JTextField(20);
    private final JPasswordField passwordField = new JPasswordField(20);

    protected AbstractProxyPanel(InstWizardIntf wizard) {
        super(new GridBagLayout());
        final InstUtilResourceBundle res = wizard.getResources();
        addRow(0, res.getString("wi.proxy.host"), hostField, "PROXY_HOST_FIELD");
        addRow(1, res.getString("wi.proxy.port"), portField, "PROXY_PORT_FIELD");
        addRow(2, res.getString("wi.proxy.user"), userField, "PROXY_USER_FIELD");
        addRow(3, res.getString("wi.proxy.password"), passwordField, "PROXY_PASSWORD_FIELD");
    }

    private void addRow(int row, String labelText, JTextComponent field, String name) {
        field.setName(name);
        field.getAccessibleContext().setAccessibleName(labelText);
        final JLabel label = new JLabel(labelText);
        label.setLabelFor(field);
        final GridBagConstraints c = new GridBagConstraints();
        c.gridy = row;
        c.anchor = GridBagConstraints.LINE_START;
        c.insets = new Insets(4, 10, 4, 6);
        add(label, c);
        c.gridx = 1;
        c.weightx = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(4, 0, 4, 10);
        add(field, c);
    }

    /** Fills the fields from properties; a setting not made shows as an empty field. */
    void load(MWTransportClientProperties properties) {
        hostField.setText(properties.getProxyHost());
        portField.setText(properties.getProxyPort());
        userField.setText(properties.getProxyUser());
        passwordField.setText(properties.getProxyPassword());
    }

    /** Writes the fields into properties; an empty field clears its setting (null). */
    void store(MWTransportClientProperties properties) {
        properties.setProxyHost(valueOf(hostField.getText()));
        properties.setProxyPort(valueOf(portField.getText()));
        properties.setProxyUser(valueOf(userField.getText()));
        properties.setProxyPassword(valueOf(new String(passwordField.getPassword())));
    }

    private static String valueOf(String text) {
        final String trimmed = text.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }
}
