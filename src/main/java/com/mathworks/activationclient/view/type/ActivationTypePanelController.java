/*
 * Contract for the activation type page's controller, which ActivationTypePanelFactory hands its
 * panel, plus the two model updates updateModelSnu and updateModelDc.
 */
package com.mathworks.activationclient.view.type;

import com.mathworks.activationclient.view.PanelControllerInterface;

/**
 * Controller of the activation type page.
 */
public interface ActivationTypePanelController extends PanelControllerInterface {
    void setPanel(ActivationTypePanel panel);

    void updateModelSnu();

    void updateModelDc();
}
