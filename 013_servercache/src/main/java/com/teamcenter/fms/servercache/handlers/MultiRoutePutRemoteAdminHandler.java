/*
 * Sends lines of text as a blocking HTTP PUT to a remote file server, either along a route or
 * straight to a URL. init must be called first: it stores the route, ticket, text lines, output
 * stream, response and request context that the other methods read. processRoutes hands this
 * handler to RouteInvocationHandler.tryAllRoutes, which calls processARoute for each route it
 * tries. processDirectURL skips routing and builds the same PUT for a fixed URL, without the
 * X-Route header. Each attempt gets a fresh uploader from the factory, and the last request method
 * built is kept in a field.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.servercache.FMSServerCacheInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.fms.servercache.cache.SingleRouteUploader;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.io.UploaderInterface;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.servercache.routing.FSCCommonRouter;
import com.teamcenter.fms.servercache.routing.MultiRouteHandlerInterface;
import com.teamcenter.fms.servercache.routing.RouteInvocationHandler;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.SignatureFormat;
import com.teamcenter.mld.logging.Log;

import java.io.OutputStream;
import java.util.List;

import java.nio.charset.StandardCharsets;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.mortbay.http.HttpResponse;

/**
* Handler that sends multi-line text data as a blocking PUT request to a remote server,
* either over the available routes or directly to a given URL.
*/
public final class MultiRoutePutRemoteAdminHandler implements MultiRouteHandlerInterface
{
    private static final Log LOGGER = Log4JHelper.getLogger(MultiRoutePutRemoteAdminHandler.class);
 
    private static final String HANDLER_NAME = "MultiRoutePutRemoteAdminHandler";

    private List<String> initRoute;
    /**
     * The text lines to send; they become the request body, joined with CRLF.
     */
    private String[] strings;
    private String initDeadLinks;
    private HttpResponse initResponse;
    private FSCRequestContext initFscReq;
    /**
     * Overwritten by each processARoute or processDirectURL call with that attempt's request
     * method.
     */
    private EntityEnclosingMethod method;
    private FSCTicketCommon initTicket;
    private OutputStream initOs;
    private static final String USER_AGENT_PREFIX = "MultiRoutePostHandler-";
    private static final Header USER_AGENT;
    /**
     * Built once per class load and added to every request. With http.agent set to " x ", the
     * value is the prefix, then the server cache's agent string, a space, then "x", since the
     * property is trimmed.
     */
    static
    {
        String parentAgent = System.getProperty("http.agent");
        String agent;
        if(parentAgent != null)
            agent = (USER_AGENT_PREFIX + FMSServerCacheInfo.getUserAgent()+ " " + parentAgent.trim());
        else
            agent = (USER_AGENT_PREFIX + FMSServerCacheInfo.getUserAgent());

        USER_AGENT = new Header("User-Agent", agent);
    }
    
    public String getDeadLinks()
    {
        return initDeadLinks;
    }

    public FSCTicketCommon getTicket()
    {
        return initTicket;
    }

    public FSCRequestContext getFscReq()
    {
        return initFscReq;
    }
    
    public List<String> getRequestedRoute()
    {
        return initRoute;
    }

    public HttpResponse getResponse()
    {
        return initResponse;
    }

    /**
    * The parameters are kept by reference, not copied.
    *
    */
    public FSCErrorInfo init(List<String> aRequestedRoute, FSCTicketCommon ticket, 
            String strings[], OutputStream os,
            HttpResponse resp, FSCRequestContext aFscReq)
    {
        initRoute = aRequestedRoute;
        initTicket = ticket;
        this.strings = strings;
        initDeadLinks = aFscReq.getRequest().getField("X-Route-Dead-Links");
        initOs = os;
        initResponse = resp;
        initFscReq = aFscReq;
        
        return null;
    }

    /**
    * Tries the requested route and its alternatives; a routing failure is sent back
    * to the client as an error.
    *
    */
    @Override
    public void processRoutes() throws AllRoutesFailedException, FSCRoutingException, ClientStreamException, RemoteServerStreamException, RemoteRequestException
    {
        // Only FSCRoutingException is caught: it is sent to the client as an error response and
        // not rethrown. AllRoutesFailedException and the stream and request exceptions still reach
        // the caller.
        try
        {
            RouteInvocationHandler.tryAllRoutes(
                MultiRoutePutRemoteAdminHandler.HANDLER_NAME, initRoute, initTicket, initDeadLinks, this, initFscReq);
        }
        catch(FSCRoutingException e)
        {
            WebHandlerHelper.generateAndSendError(initResponse, e);
        }
    }


    @Override
    public void processARoute(List<String> route, String currentDeadLinks) throws RemoteRequestException, RemoteServerFailException, RemoteServerStreamException, ClientStreamException
    {
        if (LOGGER.isDebug())
        {
            LOGGER.debug(HANDLER_NAME + " " + initFscReq.getRouterManager().getRouteHelper().getLocalFSCID() + ": guid: " + initTicket.getFileGUID());
        }

        // A new uploader per route attempt. The 0L and null arguments are passed as given; the
        // route tells the uploader which hops are involved.
        UploaderInterface uploader = SingleRouteUploader.getUploaderFactory().getPutUploader(0L, route, null, initFscReq);
        try
        {
            String urlStr = null;
            // The request goes to the next server along this route, not straight to the last one.
            urlStr = initFscReq.getRouterManager().getRouteHelper().getNextFSCAddress(route);
            // initPut must run before getMethod, since it sets up the method that the headers are
            // added to.
            uploader.initPut(urlStr, route, initOs, initResponse, initFscReq);
            method = uploader.getMethod();
            //set http user agent
            method.addRequestHeader(USER_AGENT);
                    
            List<SignatureFormat> sigs = initTicket.getAdditionalSignatures();
            // The X-Ticket-Signatures header is added only when the ticket has extra signatures.
            if (!sigs.isEmpty()) {
                method.addRequestHeader("X-Ticket-Signatures", SignatureFormat.asHeaderValue(sigs));
            }

            method.addRequestHeader("X-Ticket", getTicket().getEncodedTicketStr());
            method.addRequestHeader("X-Route", FSCCommonRouter.getHeaderString(route));
            method.addRequestHeader("X-TransactionID", getFscReq().getCurrentSubordinateAudit().getTID());
            method.addRequestHeader("Content-Type", "text/html; charset=utf-8");
            // The body is the lines joined with CRLF and no trailing terminator. For example,
            // {"a","b"} becomes the UTF-8 bytes of "a\r\nb". The charset matches the Content-Type
            // header set above.
            RequestEntity entity = new ByteArrayRequestEntity(String.join("\r\n", strings).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            method.setRequestEntity(entity);

           // Blocks until the remote server responds. Any failure propagates after the uploader is
           // closed, so tryAllRoutes can try the next route.
           uploader.processBlockingRequest();
        }
        finally
        {
            // The uploader is closed on both success and failure, so each attempt releases its own
            // connection.
            uploader.close();
        }
    }
    
    // Sends the PUT directly to the given URL instead of following a route.
    public void processDirectURL(String urlStr) throws RemoteRequestException, RemoteServerFailException, RemoteServerStreamException, ClientStreamException
    {
        if (LOGGER.isDebug())
        {
            LOGGER.debug(HANDLER_NAME + " " + initFscReq.getRouterManager().getRouteHelper().getLocalFSCID() + ": guid: " + initTicket.getFileGUID());
        }

        // The route is null because the URL is given directly, so no X-Route header is added
        // below.
        UploaderInterface uploader = SingleRouteUploader.getUploaderFactory().getPutUploader(0L, null, null, initFscReq);
        try
        {
            uploader.initPut(urlStr, null, initOs, initResponse, initFscReq);
            method = uploader.getMethod();
            //set http user agent
            method.addRequestHeader(USER_AGENT);
                    
            List<SignatureFormat> sigs = initTicket.getAdditionalSignatures();
            if (!sigs.isEmpty()) {
                method.addRequestHeader("X-Ticket-Signatures", SignatureFormat.asHeaderValue(sigs));
            }

            method.addRequestHeader("X-Ticket", getTicket().getEncodedTicketStr());
            method.addRequestHeader("X-TransactionID", getFscReq().getCurrentSubordinateAudit().getTID());
            method.addRequestHeader("Content-Type", "text/html; charset=utf-8");
            RequestEntity entity = new ByteArrayRequestEntity(String.join("\r\n", strings).getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            method.setRequestEntity(entity);

           uploader.processBlockingRequest();
        }
        finally
        {
            uploader.close();
        }
    }
}
