package com.mathworks.activationclient.command;

import com.mathworks.activationclient.controller.ApplicationController;

/**
 * One step of the activation flow, run against the application controller.
 */
public interface ControllerCommand {
    void execute(ApplicationController controller);
}
