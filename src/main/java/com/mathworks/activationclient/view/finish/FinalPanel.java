/*
 * Final wizard panel that can switch its message to advise restarting.
 */
package com.mathworks.activationclient.view.finish;

import com.mathworks.activationclient.view.PanelInterface;

public interface FinalPanel extends PanelInterface {
    public void updateLabelToAdviseRestart();
}
