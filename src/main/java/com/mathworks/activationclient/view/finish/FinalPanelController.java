package com.mathworks.activationclient.view.finish;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Controller for the last wizard page. It learns its panel only through setPanel.
 */
public interface FinalPanelController extends PanelControllerInterface {
    /**
     * Inform controller of the implementing panel
     */
    void setPanel(FinalPanel panel);
}
