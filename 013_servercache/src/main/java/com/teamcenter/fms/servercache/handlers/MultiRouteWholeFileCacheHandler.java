/*
 * Downloads a whole file over the available routes, writing it into the whole-file cache and to
 * the client at the same time. init stores the cache write stream, client stream or response, text
 * conversion settings, dead links and request context. processRoutes gives this handler to
 * RouteInvocationHandler.tryAllRoutes, which calls processARoute for each route it tries. Each
 * attempt builds a whole-file-cache downloader around the same cache stream, so all retries write
 * to one cache entry.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.cache.SingleRouteWholeFileCacheDownloader;
import com.teamcenter.fms.servercache.io.ClientStreamException;
import com.teamcenter.fms.servercache.io.RemoteRequestException;
import com.teamcenter.fms.servercache.io.RemoteServerFailException;
import com.teamcenter.fms.servercache.io.RemoteServerStreamException;
import com.teamcenter.fms.servercache.routing.AllRoutesFailedException;
import com.teamcenter.fms.servercache.routing.MultiRouteHandlerInterface;
import com.teamcenter.fms.servercache.routing.RouteInvocationHandler;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheOutputStream;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.mld.logging.Log;

import java.io.OutputStream;
import java.util.List;

import org.mortbay.http.HttpResponse;

/**
* This is the class interface for issuing download requests over the available routes and streaming
* the data into the whole file cache and to the client.
*
*/
public final class MultiRouteWholeFileCacheHandler implements MultiRouteHandlerInterface
{
    /**
     * The logger is registered under the class named here, so this handler's debug lines appear
     * under that logger.
     */
    private static final Log LOGGER = Log4JHelper.getLogger(MultiRouteFastCacheHoleHandler.class);
    /**
     * Passed to tryAllRoutes and put at the start of each debug line.
     */
    private static final String HANDLER_NAME = "MultiRouteWholeFileCacheHandler";
    
    private List<String> initRequestedRoute;
    private FSCTicketCommon initTicket;
    private HttpResponse initResponse;
    /**
     * Shared by every route attempt; each downloader is given this same stream.
     */
    private WholeFileCacheOutputStream initCacheWriteStream;
    private OutputStream initContentStream;
    /**
     * Supplied by the caller, unlike the other handlers, which read them from a request header.
     */
    private String initDeadLinks;
    private boolean initIsHead;
    private String initClientTextEncoding;
    private String initClientTextLineTerm;
    private FSCRequestContext initFscReq;

    /**
    * The parameters are kept by reference, not copied.
    * At least one of clientStream and resp must be non-null.
    */
    public FSCErrorInfo init(List<String> aRequestedRoute, FSCTicketCommon aTicket, 
        WholeFileCacheOutputStream cacheStream, String deadLinks, OutputStream clientStream, String clientTextEncoding,
        String clientTextLineTerm, HttpResponse resp,  boolean bHead, FSCRequestContext aFscReq)
    {
        if((clientStream == null) && (resp == null))
        {
            throw new NullPointerException("both clientStream and aresp can not be null");
        }
        initRequestedRoute = aRequestedRoute;
        initTicket = aTicket;
        initCacheWriteStream = cacheStream;
        initDeadLinks = deadLinks;
        initContentStream = clientStream;
        initResponse = resp;
        initIsHead = bHead;
        initClientTextEncoding = clientTextEncoding;
        initClientTextLineTerm = clientTextLineTerm;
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
            MultiRouteWholeFileCacheHandler.HANDLER_NAME, initRequestedRoute, initTicket, initDeadLinks, this, initFscReq);
    }


    @Override
    public void processARoute(List<String> route, String currentDeadLinks) throws RemoteRequestException, RemoteServerFailException, RemoteServerStreamException, ClientStreamException 
    {
        if (LOGGER.isDebug())
        {
            LOGGER.debug(HANDLER_NAME + " " + initFscReq.getRouterManager().getRouteHelper().getLocalFSCID() + " : guid: " + initTicket.getFileGUID());
        }

        // A new downloader per attempt, built around the same cache stream, so a later route
        // writes into the stream an earlier failed route used.
        SingleRouteWholeFileCacheDownloader cw = new SingleRouteWholeFileCacheDownloader(initCacheWriteStream);

        try
        {
            // Uses the dead links for this attempt from tryAllRoutes, not the ones given to init.
            cw.init(route, initTicket, currentDeadLinks, initContentStream, initClientTextEncoding, initClientTextLineTerm, initResponse, initIsHead, initFscReq);
            cw.processRequest();
        }
        finally
        {
            // Closes the downloader on success and on failure. Exceptions are not caught here, so
            // tryAllRoutes sees each route's failure.
            cw.close();
        }
    }
}
