package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.servercache.routing.MultiRouteHandlerInterface;
import com.teamcenter.fms.servercache.routing.RouteInvocationHandler;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * This is the multi-route handler which simply gathers all the FSC addresses for all routes. Only the first 
 * step is used in the routes. Duplicates are removed.
 */
public class GatherRoutes implements MultiRouteHandlerInterface
{
    private FSCRequestContext initFscReq;
    private FSCTicketCommon initTicket;
    private Set<String> fscURIs;
    
    /**
     * Constructor which saves the initial parameters of the original request.
     * @param fscReq the request
     * @param ticket of the request. 
     */
    public GatherRoutes(FSCRequestContext fscReq, FSCTicketCommon ticket)
    {
        this.initFscReq = fscReq;
        this.initTicket = ticket;
        // A LinkedHashSet drops repeated addresses but keeps insertion order, which is the order
        // tryAllRoutes visits the routes; getFSCURIs depends on that order.
        this.fscURIs = new LinkedHashSet<String>();
    }
    
    /**
     * Sequentially iterate through the routes.
     * @throws AllRoutesFailedException
     * @throws RemoteRequestException
     * @throws FSCRoutingException
     * @throws ClientStreamException
     * @throws RemoteServerStreamException
     */
    public void processRoutes() throws AllRoutesFailedException, RemoteRequestException, FSCRoutingException, ClientStreamException, RemoteServerStreamException
    {
    	// Passing this as the handler makes tryAllRoutes call processARoute back once for each
    	// route of the requested route.
    	RouteInvocationHandler.tryAllRoutes("GatherRoutes", initFscReq.requestedRoute, initTicket, null, this, initFscReq);
    }
    
    /**
     * Get the first location in the route, and add it to the list.
     * This is called by tryAllRoutes() for each of the routes in the global route manager data
     * as set on the initial request in FSCRequestContext
     */
    public void processARoute(List<String> route, String downLinksHeader) throws RemoteRequestException, RemoteServerFailException, RemoteServerStreamException, ClientStreamException
    {
        // Only the next FSC address of each route is taken and later hops are ignored. Adding an
        // address already gathered leaves the set unchanged, so it keeps its first position.
        String urlStr = initFscReq.getRouterManager().getRouteHelper().getNextFSCAddress(route);  
        this.fscURIs.add(urlStr);         
    }
    
    /**
     * Get a copy of the gathered URI's. Order is guaranteed to be the same order that the routes are attempted
     * to be connected to.
     * @return a new list holding the gathered addresses
     */
    public List<String> getFSCURIs()
    {
    	// A new list is built on every call, so callers can change it without touching the
    	// gathered set.
    	List<String> retFSCs = new ArrayList<String>();
    	retFSCs.addAll(this.fscURIs);
    	
        return retFSCs;
    }
}
