package com.mathworks.activationclient.view;

import com.mathworks.activationclient.resources.CommercialActivationComponentName;
import com.mathworks.instwiz.InstWizardIntf;
import com.mathworks.instwiz.WIPanel;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Base of every page of the activation wizard.
 */
public abstract class CommercialActivationPanel extends WIPanel {

    protected CommercialActivationPanel(InstWizardIntf app, CommercialActivationComponentName name) {
        super(app, name);
    }

    /**
     * Loads a picture from the class path, such as the value of "image.dc". A missing picture
     * gives an empty icon.
     */
    protected final ImageIcon getImageForPath(String path) {
        final URL url = getClass().getResource(path);
        return url == null ? new ImageIcon() : new ImageIcon(url);
    }
}
