package com.mathworks.activationclient.view.key;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * The activation key page.
 */
public interface ActivationKeyPanel extends PanelInterface {
}
