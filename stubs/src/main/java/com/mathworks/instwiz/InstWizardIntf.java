/*
 * Stand-in for the outside wizard library (instwiz): what pages, dialogs and the application
 * call on the wizard.
 */
package com.mathworks.instwiz;

import com.mathworks.instutil.InstUtilResourceBundle;
import com.mathworks.instutil.services.ProxyTester;
import com.mathworks.instutil.services.ServiceThreadFactoryImpl;
import com.mathworks.instutil.services.ServiceThreadView;
import com.mathworks.instwiz.arch.ArchGui;
import com.mathworks.net.transport.MWTransportClientProperties;

import java.awt.Graphics;

import javax.accessibility.AccessibleContext;

/**
 * error(title, message) and exception(...) show error dialogs; see InstWizard.
 */
public interface InstWizardIntf extends ServiceThreadView {
    InstUtilResourceBundle getResources();

    /** The text of key in the wizard's resources. */
    String intlString(String key);

    ButtonFactory getButtonFactory();

    SwingComponentFactory getSwingComponentFactory();

    ArchGui getArchGui();

    HyperlinkProvider getHyperlinkProvider();

    WICardPanel getCardPanel();

    WILogger getLogger();

    ServiceThreadFactoryImpl getServiceThreadFactory();

    /** The web-service timeout in milliseconds. */
    int getServiceTimeout();

    /** timeout in milliseconds, as text. */
    void setServiceTimeout(String timeout);

    /** The proxy settings of this wizard's web-service calls. */
    MWTransportClientProperties getTransportClientProperties();

    /** Tests the connection with the current proxy settings. */
    ProxyTester getProxyTester();

    /** Opens the wizard's window. */
    void showGUI();

    /**
     * A message dialog. messageType is a JOptionPane message type such as ERROR_MESSAGE,
     * optionType a JOptionPane option type (DEFAULT_OPTION, -1, gives an OK button).
     */
    void showPanel(String message, String title, int messageType, int optionType);

    /** Ends the wizard. */
    void done();

    /** Shows title in the wizard window's title bar and header. */
    void setTitle(String title);

    /** The window's graphics; null while the window is not displayable. */
    Graphics getGraphics();

    AccessibleContext getAccessibleContext();
}
