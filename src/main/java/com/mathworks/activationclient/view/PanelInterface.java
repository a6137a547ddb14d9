package com.mathworks.activationclient.view;

import com.mathworks.instwiz.WIPanel;

/**
 * What the controllers and the view call on any wizard page.
 */
public interface PanelInterface {
    void setNextButtonEnabled(boolean enabled);

    WIPanel getPanel();
}
