/*
 * Common base for handlers that send a multipart POST to the next server on a route. init stores
 * the route, transfer objects, response and request context, reads the dead links from the
 * incoming request, picks a ticket and asks the subclass for the expected result names and count.
 * processRoutes runs RouteInvocationHandler.tryAllRoutes with this object as the callback; each
 * route attempt creates an uploader, adds the shared headers, lets the subclass's prepForPost add
 * its own headers and body, then sends. A routing failure is written into every transfer object
 * and, unless continueOnError is set, also sent to the client and rethrown.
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
import com.teamcenter.fms.servercache.routing.MultiRouteHandlerInterface;
import com.teamcenter.fms.servercache.routing.RouteInvocationHandler;
import com.teamcenter.fms.servercache.util.TransferObject;
import com.teamcenter.fms.ticket.FSCTicketCommon;
import com.teamcenter.fms.ticket.SignatureFormat;
import com.teamcenter.mld.logging.Log;

import java.util.List;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.methods.EntityEnclosingMethod;
import org.mortbay.http.HttpResponse;

public abstract class MultiRoutePostHandler implements
		MultiRouteHandlerInterface 
	{
        private static final Log LOGGER =Log4JHelper.getLogger(MultiRoutePostHandler.class);
		
        private List<String> initRoute;
		private List<TransferObject> transferObjs;
		private String initDeadLinks;
		private HttpResponse initResponse;
		private FSCRequestContext initFscReq;
		
		/**
		 * Method of the latest route attempt; it is assigned before prepForPost runs, since
		 * subclasses fetch it through getMethod.
		 */
		private EntityEnclosingMethod method;
		
        private List<String> initResultsParam;
        private int initExpectedResults;
        private List<String> initResultNames;
        private List<String> initResultValues;

		private FSCTicketCommon initTicket;
		
		/**
		 * Starts false, so by default a routing failure is reported to the client and rethrown.
		 */
		private boolean continueOnError = false;
		
		//header for user agent for actual request to this or another FMS
		//this should be the user agent for this app				
		private static final String USER_AGENT_PREFIX = "MultiRoutePostHandler-";
		private static final Header USER_AGENT;

		/**
		 * Built once when the class loads: the prefix, then the server cache's agent string, then
		 * a space and the trimmed http.agent system property when that property is set; without
		 * the property the trailing part is left off.
		 */
		static
			{
			String agent;
			String parentAgent = System.getProperty("http.agent");
			if (parentAgent != null)
				{
				agent = USER_AGENT_PREFIX + FMSServerCacheInfo.getUserAgent() + ' ' + parentAgent.trim();
				}
			else
				{
				agent = USER_AGENT_PREFIX + FMSServerCacheInfo.getUserAgent();
				}				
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
		
		public List<TransferObject> getTransferObjects()
		    {
		    return transferObjs;
		    }
		
		/**
		 * Must run before processRoutes; transferObjects must be non-empty and aFscReq non-null,
		 * since both are dereferenced here.
		 */
		public FSCErrorInfo init(List<String> aRequestedRoute, List<TransferObject> transferObjects, HttpResponse aResponse, FSCRequestContext aFscReq)
			{
			initRoute = aRequestedRoute;
			transferObjs = transferObjects;
			// Dead links come from the incoming request's X-Route-Dead-Links header, not from a
			// parameter.
			initDeadLinks = aFscReq.getRequest().getField("X-Route-Dead-Links");
			initResponse = aResponse;            
            
			initFscReq = aFscReq;
			
            
			//assume at least one transfer object
			TransferObject to = transferObjects.get(0);
			if (to == null) throw new IllegalArgumentException("First trasnfer object was null.");
			// The ticket is picked from the whole list by getPreferredTicket, so it need not
			// belong to the first object.
			initTicket = SingleRouteUploader.getPreferredTicket(transferObjects);
			if (initTicket == null) throw new IllegalArgumentException("No ticket on first transfer object.");
            
            // Called only after transferObjs is set, because the default setExpectedResults reads
            // its size; with three transfer objects the expected count is 3.
            initResultsParam = setResultsParam();
            initExpectedResults = setExpectedResults();

            
			return null;
			}


        protected int setExpectedResults()
            {
            return transferObjs.size();
            }
        
        /**
         * Subclasses return the result names the uploader waits for in the reply.
         */
        protected abstract List<String> setResultsParam();
        
		/**
		 * Names the handler to tryAllRoutes and in debug logging.
		 */
		protected abstract String getHandlerName();
		
		@Override
		public void processRoutes() 
			throws AllRoutesFailedException, FSCRoutingException, 
			ClientStreamException, RemoteServerStreamException, 
			RemoteRequestException
		    {
		    try
		        {        
				RouteInvocationHandler.tryAllRoutes(getHandlerName(), 
					initRoute, initTicket, initDeadLinks, this, initFscReq);
		        }
            //if the above throws an exception, render all the transfer objs failed
            catch(FSCRoutingException e)
                {
                //put the error into both the outgoing transferobjs and send it to the client
                for(int i = 0; i < transferObjs.size(); i++)
                    {
                    TransferObject t = transferObjs.get(i);
                    t.setErrorInfoAndMsg(e.getErrorInfo(), e.getLocalizableMsg());
                    }
                
                // With continueOnError set the exception is swallowed here and processRoutes
                // returns normally, so callers see the failure only in the transfer objects.
                if (!continueOnError)
                    {
                    //send an error reply to the client
                    TransferObject to = transferObjs.get(0);
                    // The error reply to the client is built from the first transfer object only.
                    WebHandlerHelper.generateAndSendError(initResponse, to);
                    throw e;
                    }
	            }
		    }

		/**
		 * Called by tryAllRoutes for one route: it builds the uploader and its POST to the next
		 * address on the route, adds the User-Agent header, an X-Policy header when a policy was
		 * requested and an X-Ticket-Signatures header when the ticket has extra signatures, then
		 * lets prepForPost finish the request before processRequest sends it.
		 */
		@Override
		public void processARoute(List<String> route, String currentDeadLinks) 
				throws RemoteRequestException, RemoteServerFailException, 
				RemoteServerStreamException, ClientStreamException 
			{
			if (LOGGER.isDebug())
				{
				LOGGER.debug(getHandlerName() + ' ' + 
						initFscReq.getRouterManager().getRouteHelper().getLocalFSCID()
							+ ": guid: " + initTicket.getFileGUID());
				}
            UploaderInterface uploader = SingleRouteUploader.getUploaderFactory().getPostUploader(0, route, null, initFscReq);
			String urlStr = initFscReq.getRouterManager().getRouteHelper().getNextFSCAddress(route);

			uploader.initPost(urlStr, route, transferObjs, 
					initResultsParam, initExpectedResults, initResponse, initFscReq);
			// Kept so prepForPost and getMethod work on this attempt's request; each route attempt
			// replaces it.
			method = uploader.getMethod();
			method.addRequestHeader(USER_AGENT);

			if (initFscReq.requestedPolicy != null)
				method.addRequestHeader("X-Policy", initFscReq.requestedPolicy);				

			//add additional signatures to the headers (if any)
			List<SignatureFormat> sigs = initTicket.getAdditionalSignatures();
			// getAdditionalSignatures must return a list, not null; an empty list adds no header.
			if (!sigs.isEmpty())
				method.addRequestHeader("X-Ticket-Signatures", SignatureFormat.asHeaderValue(sigs));				
			
			// Runs after the shared headers are in place and before the request is sent, so
			// subclasses can add headers and set the body.
			prepForPost(route);

			uploader.processRequest();
			}

            /**
             * Same steps as processARoute, but sends with processBlockingRequest; the append and
             * transfer handlers route every attempt through this form.
             */
            public void processARouteBlocking(List<String> route, String currentDeadLinks) 
                    throws RemoteRequestException, RemoteServerFailException, 
                    RemoteServerStreamException, ClientStreamException 
                {
                if (LOGGER.isDebug())
                    {
                    LOGGER.debug(getHandlerName() + ' ' + 
                            initFscReq.getRouterManager().getRouteHelper().getLocalFSCID()
                                + ": guid: " + initTicket.getFileGUID());
                    }

                UploaderInterface uploader = SingleRouteUploader.getUploaderFactory().getPostUploader(0, route, null, initFscReq);
                String urlStr = initFscReq.getRouterManager().getRouteHelper().getNextFSCAddress(route);


                uploader.initPost(urlStr, route, transferObjs, 
                        initResultsParam, initExpectedResults, initResponse, initFscReq);
                method = uploader.getMethod();
                method.addRequestHeader(USER_AGENT);

                if (initFscReq.requestedPolicy != null)
                    method.addRequestHeader("X-Policy", initFscReq.requestedPolicy);				

                //add additional signatures to the headers (if any)
                List<SignatureFormat> sigs = initTicket.getAdditionalSignatures();
                if (!sigs.isEmpty())
                    method.addRequestHeader("X-Ticket-Signatures", SignatureFormat.asHeaderValue(sigs));				

                prepForPost(route);

                uploader.processBlockingRequest();
                }
            
            /**
             * Same steps again, but null is given to initPost instead of the client response, so
             * the uploader is handed no client response; the rollback handler uses this form.
             */
            protected void processARouteNoReply(List<String> route, String currentDeadLinks) 
            throws RemoteRequestException, RemoteServerFailException, 
            RemoteServerStreamException, ClientStreamException 
        {
        if (LOGGER.isDebug())
            {
            LOGGER.debug(getHandlerName() + ' ' + 
                    initFscReq.getRouterManager().getRouteHelper().getLocalFSCID()
                        + ": guid: " + initTicket.getFileGUID());
            }
        UploaderInterface uploader = SingleRouteUploader.getUploaderFactory().getPostUploader(0, route, null, initFscReq);
        String urlStr = initFscReq.getRouterManager().getRouteHelper().getNextFSCAddress(route);

        uploader.initPost(urlStr, route, transferObjs, 
                initResultsParam, initExpectedResults, null, initFscReq);
        method = uploader.getMethod();
        method.addRequestHeader(USER_AGENT);

        if (initFscReq.requestedPolicy != null)
            method.addRequestHeader("X-Policy", initFscReq.requestedPolicy);				

        //add additional signatures to the headers (if any)
        List<SignatureFormat> sigs = initTicket.getAdditionalSignatures();
        if (!sigs.isEmpty())
            method.addRequestHeader("X-Ticket-Signatures", SignatureFormat.asHeaderValue(sigs));				

        prepForPost(route);

        uploader.processRequest();
        }
            
            /**
             * Must add the subclass's own headers and set the request entity on getMethod(); it is
             * called once per route attempt.
             */
            public abstract void prepForPost(List<String> aRoute);
		
		public EntityEnclosingMethod getMethod()
			{
			return method;
			}
		

		protected List<String> getInitResultNames()
			{
			return initResultNames;
			}
		
		protected List<String> getInitResultValues()
			{
			return initResultValues;
			}

		/**
		 * Takes effect only if set before processRoutes catches a routing failure.
		 */
		protected void setContinueOnError(boolean aContinueOnError)
		    {
		    continueOnError = aContinueOnError;
		    }

		protected boolean continueOnError()
		    {
		    return continueOnError;
		    }
		
	} //end of abstract class MultiRoutePostHandler
