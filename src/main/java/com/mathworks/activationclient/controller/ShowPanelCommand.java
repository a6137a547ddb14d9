package com.mathworks.activationclient.controller;

import com.mathworks.activationclient.command.ControllerCommand;

/**
 * A command that shows one wizard page; the controller keeps these as the history for Back.
 */
public interface ShowPanelCommand extends ControllerCommand {
    void show(ApplicationView view);
}
