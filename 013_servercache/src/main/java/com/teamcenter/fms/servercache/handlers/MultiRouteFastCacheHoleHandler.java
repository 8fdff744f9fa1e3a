/*
 * Carries one download request across routing attempts: an init overload stores the route, ticket,
 * segment cache, byte range, output stream and client settings in fields, and processRoutes hands
 * this object to RouteInvocationHandler.tryAllRoutes, which calls processARoute with a route and
 * the current dead links. Each such call builds a new SingleRouteFastCacheHoleDownloader over the
 * stored cache, passes it the stored settings and runs it. init has to run before processRoutes,
 * because every field stays null or false until then.
 */
package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.servercache.FSCErrorInfo;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.FSCRoutingException;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.cache.SingleRouteFastCacheHoleDownloader;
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
import java.util.List;

import org.mortbay.http.HttpResponse;

public final class MultiRouteFastCacheHoleHandler implements
		MultiRouteHandlerInterface 
	{
        private static final Log LOGGER =Log4JHelper.getLogger(MultiRouteFastCacheHoleHandler.class);
		
		/**
		 * Passed to tryAllRoutes as the handler name and used as the prefix of the debug log line.
		 */
		private static final String HANDLER_NAME = "MultiRouteFastCacheHoleHandler";
		
		/**
		 * These fields are written only by the init overloads and read by every route attempt, so
		 * one instance holds the state of a single request.
		 */
		private List<String> initRequestedRoute;
		private FSCTicketCommon initTicket;
		private HttpResponse initResponse;
		private FMSCache initSegCache;
		private SimpleRange initContentRange;
		private OutputStream initContentStream;
		private String initDeadLinks;
		private boolean initIsHead;
		private String initClientTextEncoding;
		private String initClientTextLineTerm;
		private FSCRequestContext initFscReq;
		
		/**
		 * Accepts a client stream, an HTTP response, or both, and throws only when both are null;
		 * it returns null on every path.
		 */
		public FSCErrorInfo init(List<String> requestedRoute, FSCTicketCommon ticket, 
				FMSCache cache, SimpleRange arange, String deadLinks, 
				OutputStream contentStream, String clientEncoding, String clientLineTerm,
				HttpResponse response, boolean bHead, FSCRequestContext fscReq) 
			{
			if (contentStream == null && response == null)
				{
				throw new NullPointerException("both clientStream and aresp can not be null");
				}
			initRequestedRoute = requestedRoute;
			initTicket = ticket;
			initSegCache = cache;
			initContentRange = arange;
			initDeadLinks = deadLinks;
			initContentStream = contentStream;
			initResponse = response;
			initIsHead = bHead;
			initClientTextEncoding = clientEncoding;
			initClientTextLineTerm = clientLineTerm;
			initFscReq = fscReq;
			return null;
			}
		
		/**
		 * This shorter form needs a client stream and does not touch the response, HEAD flag or
		 * text encoding fields, so on a new instance those reach the downloader as null and false.
		 */
		public FSCErrorInfo init(List<String> requestedRoute, FSCTicketCommon ticket, 
				FMSCache cache, SimpleRange arange, String deadLinks, 
				OutputStream contentStream, FSCRequestContext fscReq) 
			{
			if (contentStream == null)
				{
				throw new NullPointerException("clientStream can not be null");
				}
			initRequestedRoute = requestedRoute;
			initTicket = ticket;
			initSegCache = cache;
			initContentRange = arange;
			initDeadLinks = deadLinks;
			initContentStream = contentStream;
			initFscReq = fscReq;
			return null;
			}

		@Override
		public void processRoutes() 
				throws AllRoutesFailedException, FSCRoutingException, 
				ClientStreamException, RemoteServerStreamException, 
				RemoteRequestException
			{
				RouteInvocationHandler.tryAllRoutes(HANDLER_NAME, 
					initRequestedRoute, initTicket, initDeadLinks, this, initFscReq);
			}

		@Override
		public void processARoute(List<String> route, String currentDeadLinks) 
				throws RemoteRequestException, RemoteServerFailException, 
				RemoteServerStreamException, ClientStreamException 
			{
			if (LOGGER.isDebug())
				{
				LOGGER.debug(HANDLER_NAME	+ ' ' + 
						initFscReq.getRouterManager().getRouteHelper().getLocalFSCID() + " : guid: " 
						+ initTicket.getFileGUID());
				}
			// A fresh downloader per call means no downloader object is reused from one route
			// attempt to the next.
			SingleRouteFastCacheHoleDownloader cw 
				= new SingleRouteFastCacheHoleDownloader(initSegCache);
			try
				{
				cw.init(route, initTicket, currentDeadLinks, initContentRange, 
					initContentStream, initClientTextEncoding,  initClientTextLineTerm, 
					initResponse, initIsHead, initFscReq);
				
				cw.processRequest();
				}
			finally 
				{
				// Runs in finally so the downloader is closed even when init or processRequest
				// throws; the exception still reaches the caller.
				cw.close();
				}
			}
		} //end of class MultiRouteFastCacheHoleHandler
