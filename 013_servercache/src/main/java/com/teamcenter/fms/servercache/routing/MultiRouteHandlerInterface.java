package com.teamcenter.fms.servercache.routing;

import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;

import java.util.List;

/**
 * Tries routes in order and stops at the first delivery that succeeds.
 */
public interface MultiRouteHandlerInterface
{
    /**
     * Will continue to try to deliver to the destination node
     * indicated on the routes in the order of the routes until the first route is successful
     * or if all routes are unsuccessful or dead, a AllRoutesFailedException exception
     * is thrown.
     * @throws AllRoutesFailedException All routes in list have failed
     * @throws RemoteServerStreamException 
     * @throws ClientStreamException 
     * @throws FSCRoutingException 
     * @throws RemoteRequestException 
     */
    public void processRoutes() throws AllRoutesFailedException, RemoteRequestException,
            FSCRoutingException, ClientStreamException, RemoteServerStreamException;

    /**
     *
     * Process single Route
     *
     * @param route The route to attempt, from first node to last
     * @param currentDeadLinks The dead links gathered so far, as a header string
     *
     * @throws RemoteRequestException
     * @throws RemoteServerFailException
     */
    public void processARoute(final List<String> route, final String currentDeadLinks)
            throws RemoteRequestException, RemoteServerFailException, RemoteServerStreamException,
            ClientStreamException;
}
