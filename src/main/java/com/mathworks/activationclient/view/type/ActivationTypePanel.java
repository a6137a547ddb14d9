package com.mathworks.activationclient.view.type;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * The page for choosing the activation type.
 */
public interface ActivationTypePanel extends PanelInterface {
}
