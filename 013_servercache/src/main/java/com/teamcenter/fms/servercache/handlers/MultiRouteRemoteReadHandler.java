/*
 * Fetches a byte range of a remote file over the available routes and streams it straight through,
 * with no caching. One of two init methods must run first. The HTTP form takes the range from the
 * request's Range header and writes to the client response. The stream form takes a known range
 * and writes to a given output stream, with no response. processRoutes passes this handler to
 * RouteInvocationHandler.tryAllRoutes, which calls processARoute per route. Each attempt builds
 * its own no-cache downloader from the stored fields and closes it when done.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.fms.servercache.cache.SingleRouteNoCacheHoleDownloader;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.servercache.routing.MultiRouteHandlerInterface;
import com.teamcenter.fms.servercache.routing.RouteInvocationHandler;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.util.SimpleRange;
import com.teamcenter.mld.logging.Log;

import java.io.OutputStream;
import java.text.ParseException;
import java.util.List;

import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

/**
* This is the class interface for issuing remote read requests over the available routes
* with no hole cache.
*
*/
public final class MultiRouteRemoteReadHandler implements MultiRouteHandlerInterface
{
    private static final Log LOGGER = Log4JHelper.getLogger(MultiRouteRemoteReadHandler.class);
    private static final String HANDLER_NAME = "MultiRouteRemoteReadHandler";

    private List<String> initRequestedRoute;
    private FSCTicketCommon initTicket;
    /**
     * Null when the stream init was used; processARoute then sends no error response.
     */
    private HttpResponse initResponse;
    /**
     * Null when the request had no Range header.
     */
    private SimpleRange initContentRange;
    /**
     * Null when the HTTP init was used, in which case the data goes through initResponse.
     */
    private OutputStream initContentStream;
    private String initDeadLinks;
    /**
     * True only for HEAD requests in the HTTP init; the stream init always sets false.
     */
    private boolean initIsHead;
    private String initClientTextEncoding;
    private String initClientTextLineTerm;
    private FSCRequestContext initFscReq;

    
    /**
    * The parameters are kept by reference, not copied.
    *
    * This initializer is for the case where the returned data does not have to be cached
    * but rather is directed straight to the client response. The range is taken from the
    * request's Range header; a parse error is sent to the client and returned.
    */
    public FSCErrorInfo init(List<String> aRequestedRoute, FSCTicketCommon aTicket, String clientTextEncoding, String clientTextLineTerm, HttpRequest req, HttpResponse resp, FSCRequestContext aFscReq )
    {
        SimpleRange tempRange = null;
        String headerStr = req.getField("Range");
        if(headerStr != null)
        {
            try
            {
                tempRange = WebHandlerHelper.parseRange(headerStr);
            }
            catch(ParseException doh)
            {
                // The parser's own message goes back in a response header as well as in the
                // localizable error body, which is built from the raw header text.
                resp.setField("X-Range-Parse-Error", doh.getMessage());
                FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_RANGE_PARSE_ERROR;
                WebHandlerHelper.generateAndSendError(resp, specificErrorInfo, specificErrorInfo.getLocalizableMsg(headerStr));
                String logmsg = "Range parse error: " + doh.getMessage();
                if(LOGGER.isError()) LOGGER.error(logmsg);
                return specificErrorInfo;
            }
        }

        initRequestedRoute = aRequestedRoute;
        initTicket = aTicket;
        initContentRange = tempRange;
        initDeadLinks = req.getField("X-Route-Dead-Links");
        initContentStream = null;
        initResponse = resp;
        // The method name is compared exactly, so only "HEAD" in upper case counts.
        initIsHead = "HEAD".equals(req.getMethod());
        initClientTextEncoding = clientTextEncoding;
        initClientTextLineTerm = clientTextLineTerm;
        initFscReq = aFscReq;
            
        return null;
    }

    /**
    * The initializer for when the range needed is already known and the client stream
    * is available.
    *
    */
    public FSCErrorInfo init(List<String> aRequestedRoute, FSCTicketCommon aTicket,  SimpleRange aRange, OutputStream clientStream, FSCRequestContext aFscReq)
    {
        initRequestedRoute = aRequestedRoute;
        initTicket = aTicket;
        initContentRange = aRange;
        initContentStream = clientStream;
        initDeadLinks = null;
        initResponse = null;
        initIsHead = false;
        initClientTextEncoding = null;
        initClientTextLineTerm = null;
        initFscReq = aFscReq;
 
        return null;
    }

    /**
    * Tries the requested route and its alternatives until one of them delivers the requested data.
    *
    */
    @Override
    public void processRoutes() throws AllRoutesFailedException, FSCRoutingException, ClientStreamException, RemoteServerStreamException, RemoteRequestException
    {
        RouteInvocationHandler.tryAllRoutes(
            MultiRouteRemoteReadHandler.HANDLER_NAME, initRequestedRoute, initTicket, initDeadLinks, this, initFscReq);
    }


    @Override
    public void processARoute(List<String> route, String currentDeadLinks) throws RemoteRequestException, RemoteServerFailException, RemoteServerStreamException, ClientStreamException
    {
        if (LOGGER.isDebug())
        {
            LOGGER.debug(HANDLER_NAME + " " + initFscReq.getRouterManager().getRouteHelper().getLocalFSCID() + ": guid: " + initTicket.getFileGUID());
        }
        // A fresh downloader per route, so a failed attempt leaves no state for the next route.
        SingleRouteNoCacheHoleDownloader fwd = new SingleRouteNoCacheHoleDownloader();
        try
        {
           // The dead links passed on are the ones for this attempt from tryAllRoutes, not the
           // ones read at init.
           fwd.init(route, initTicket, currentDeadLinks, initContentRange, initContentStream, initClientTextEncoding, initClientTextLineTerm, initResponse, initIsHead, initFscReq);
           fwd.processRequest();
        }
        catch(RemoteRequestException e)
        {
            // An error page can be written only when a response exists, as with the HTTP init.
            if(initResponse != null)
            {
                //If we previously did a multi-site hop, send no dead links.
                boolean didMultiSiteHop = false;
                if(initRequestedRoute != null)
                {
                    // With no requested route, didMultiSiteHop stays false and the dead links from
                    // the request are sent.
                    didMultiSiteHop = initFscReq.getRouterManager().getRouteHelper().didMultiSiteHop(initRequestedRoute);
                }
                
                if(!didMultiSiteHop)
                {
                    WebHandlerHelper.generateAndSendError(initResponse, e.getConnection(), initDeadLinks);
                }
                else
                {
                    WebHandlerHelper.generateAndSendError(initResponse, e.getConnection(), null);
                }
            }
            // Rethrown after the client error is sent, so tryAllRoutes still sees the failure on
            // this route.
            throw e;
        }   
        finally
        {
           // Runs on success, on the rethrow and on any other exception, so the downloader is
           // always closed.
           fwd.close();
        }
    }
}
