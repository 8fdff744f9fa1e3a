package com.teamcenter.fms.servercache;

import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.http.HttpHeader;
import org.eclipse.jetty.server.HttpConnection;
import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.handler.AbstractHandler;

/**
 * Customized version of {@link org.eclipse.jetty.server.handler.HandlerList}.
 */
public class FSCHandlerList extends AbstractHandler
{
    private static final Log LOGGER = Log4JHelper.getLogger(FSCHandlerList.class);

    /**
     * List of child {@link org.eclipse.jetty.server.Handler}
     */
    private List<AbstractFSCHandler> fschandlers = new ArrayList<AbstractFSCHandler>(25);
    
	/**
	 * Builds a {@link FSCRequestContext} for the request and passes it to each
	 * child handler in turn until one of them handles the request.
	 * 
	 * @param target
	 * @param baseRequest
	 * @param srequest
	 * @param sresponse
	 */
	@Override
    public void handle(String target, Request baseRequest, HttpServletRequest srequest, HttpServletResponse sresponse)
            throws IOException, ServletException
    {
	    // Fall back to the current connection's channel objects when the servlet request or
	    // response arrives wrapped.
	    Request request = (srequest instanceof Request)? ((Request) srequest):HttpConnection.getCurrentConnection().getHttpChannel().getRequest();
	    Response response = (sresponse instanceof Response) ? ((Response) sresponse):HttpConnection.getCurrentConnection().getHttpChannel().getResponse();
	    
		FSCRequestContext fscReq = ConfigurationHelper.createFSCRequestContext(request);
    	FSCServerContext srv = fscReq.getFscServerContext();
    	
    	/* Increment User-Agent tally */
    	final String clientAgent = request.getHeader(HttpHeader.USER_AGENT.toString());
    	// The User-Agent tally, config hash header, debug log and audit entry all happen before
    	// the isStarted check, so they also run for requests the list then drops.
    	srv.state.tallyUserAgents(clientAgent);
    	
		response.setHeader("X-FMS-Master-Hash", srv.fSCConfig.getConfigMD5());
        
		if (LOGGER.isDebug()){
		    LOGGER.debug("Request from " + request.getRemoteAddr()+", user-agent: '"+clientAgent+"', '" + request.getRequestURI() + "'");
		}
		fscReq.auditRequestEntry();
		
        if (!isStarted())
            return;
        
        if (fschandlers.isEmpty())
            return;
        
        for (AbstractFSCHandler handler : fschandlers)
        {
            // The Jetty target is passed as resourceParams and the route as null. Handlers are
            // tried in insertion order, and the first one that marks the request handled stops the
            // loop.
            handler.handle(fscReq, target, null, request, response);
            if (request.isHandled()){
                return;
            }
        }

    }

	/**
	 * Add a handler.
	 * @param handler the handler to add
	 */
	public void addHandler(AbstractFSCHandler handler)
    {
        // Registration order is dispatch order. The list is not synchronized, so handlers should
        // be added before the server starts.
        fschandlers.add(handler);
    }
}
