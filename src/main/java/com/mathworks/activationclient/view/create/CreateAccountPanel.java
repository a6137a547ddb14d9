package com.mathworks.activationclient.view.create;

import com.mathworks.activationclient.view.PanelInterface;

/**
 * The create-account page.
 */
public interface CreateAccountPanel extends PanelInterface {
}
