/*
 * Reports as plain text the local FSC id and site, the uptime since the recorded start time, the
 * current file and admin connection counts, and any pending shutdown; takes no arguments.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCServerContext;

import java.util.List;

/**
 * Handles the "/status".
 */
public class StatusCommand extends StringCommand {

    /**
     * Constructor
     */
    public StatusCommand() {
        super("status", 0, 0);
    }

    @Override
    protected void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) {
        FSCServerContext fscServerContext = fscReq.getFscServerContext();

        // Splits the elapsed milliseconds into days, hours, minutes and seconds by repeated
        // division and remainder: 90061000 ms gives 1 day, 1 hour, 1 min, 1 sec.
        long runningMs = System.currentTimeMillis() - fscServerContext.state.getStartMs();
        long days = (runningMs / (24L * 60L * 60L * 1000L));
        runningMs = runningMs % (24L * 60L * 60L * 1000L);
        long hours = (runningMs / (60L * 60L * 1000L));
        runningMs = runningMs % (60L * 60L * 1000L);
        long min = (runningMs / (60L * 1000L));
        runningMs = runningMs % (60L * 1000L);
        long sec = (runningMs / 1000L);

        sb.append("FSC id: ").append(fscReq.localFSCID).append(", site:").append(fscReq.localSiteID).append("\n");
        sb.append(" running for ").append(days).append(" days, ").append(hours).append(" hours, ").append(min).append(" min, ").append(
                sec).append(" sec\n");

        sb.append("Current number of file connections: ").append(fscServerContext.state.getNumFileConnections()).append("\n");
        sb.append("Current number of admin connections: ").append(fscServerContext.state.getNumAdminConnections()).append("\n");
        // A timed shutdown is checked first, so when both flags are set only the countdown line is
        // printed.
        if (fscServerContext.state.getTimedShutdownPending()) {
            sb.append("Idle shutdown is pending, max time left to wait: ").append(fscServerContext.state.secondsUntilShutdown()).append(
                    " seconds.\n");
        } else if (fscServerContext.state.getIdleShutdownPending()) {
            sb.append("Idle shutdown is pending.\n");
        }
    }
}
