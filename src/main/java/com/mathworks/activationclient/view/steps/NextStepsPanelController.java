package com.mathworks.activationclient.view.steps;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Controller of the next steps page.
 */
public interface NextStepsPanelController extends PanelControllerInterface {
    void setPanel(NextStepsPanel panel);
}
