/*
 * Reports the routing table of the router manager's route handler, then the server context's
 * qList, as plain text separated by one newline; takes no arguments.
 */
package com.teamcenter.fms.servercache.admincommands;

import com.teamcenter.fms.servercache.FSCRequestContext;

import java.util.List;

public class RouteInfoCommand extends StringCommand {

    public RouteInfoCommand() {
        super("routeinfo", 0, 0);
    }

    @Override
    protected void handleArgs(List args, StringBuilder sb, FSCRequestContext fscReq) {
        sb.append(fscReq.getRouterManager().getRouteHandler().getRoutingTable().toString());
        sb.append("\n");
        sb.append(fscReq.getFscServerContext().qList.toString());        
    }
}
