/*
 * Lists the registered admin commands into the response text by calling showRegisteredCommands;
 * the command path is show/commands and it takes no arguments.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.List;

/**
 * Handles the "/show/commands".
 */
public class ShowCommandsCommand extends StringCommand {

    /**
     * Constructor
     */
    public ShowCommandsCommand() {
        super("show/commands", 0, 0);
    }

    @Override
    protected void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) {
        showRegisteredCommands(sb);
    }
}
