/*
 * Base for commands whose execution just asks the controller to advance, passing themselves.
 */
package com.mathworks.activationclient.controller;

public abstract class ShowPanelCommandAdapter implements ShowPanelCommand {

    public void execute(ApplicationController controller) {
        controller.nextPanel(this);
    }
}
