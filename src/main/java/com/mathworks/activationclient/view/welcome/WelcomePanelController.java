/*
 * Contract for the welcome page's controller: it receives its panel, takes the online choice as a
 * boolean, and sets and reads the DcAnonymous flag.
 */
package com.mathworks.activationclient.view.welcome;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Controller of the welcome page.
 */
public interface WelcomePanelController extends PanelControllerInterface {
    void setPanel(WelcomePanel panel);

    void activateOnline(boolean value);

    void setDcAnonymous(boolean value);

    boolean isDcAnonymous();
}
