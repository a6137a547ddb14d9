package com.mathworks.activationclient.view;

/**
 * What any wizard page calls on its controller.
 */
public interface PanelControllerInterface {
    void backButton();

    void nextButton();

    void helpButton();
}
