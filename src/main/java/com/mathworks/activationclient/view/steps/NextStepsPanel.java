package com.mathworks.activationclient.view.steps;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * The page telling how to get a licence file without activating here.
 */
public interface NextStepsPanel extends PanelInterface {
    void setContentPaneText(String text);

    void showIcon(boolean showIcon);
}
