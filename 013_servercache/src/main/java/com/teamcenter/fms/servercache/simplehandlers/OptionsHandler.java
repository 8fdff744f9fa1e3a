/*
 * Answers HTTP OPTIONS requests with an empty 200 reply whose Allow header lists GET, HEAD and
 * POST. Any other method returns at once without marking the request handled, so later handlers
 * still see it. When an FSCRequestContext is present, the handler also opens a web audit and a
 * Ticketing transaction and closes both after the reply. Without a context it logs an error and
 * still sends the reply.
 */
package com.teamcenter.fms.servercache.simplehandlers;

import com.teamcenter.fms.servercache.ConfigurationHelper;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.mld.jmx.TransactionTag;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;

import org.mortbay.http.HttpException;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;
import org.mortbay.http.handler.AbstractHttpHandler;

public final class OptionsHandler extends AbstractHttpHandler
{
    private static final Log LOGGER = Log4JHelper.getLogger( OptionsHandler.class );

    @Override
    public void handle( final String pathInContext, final String pathParams, final HttpRequest request,
            final HttpResponse response ) throws HttpException, IOException
    {
        // Only set 'handled' for the OPTIONS method
        if( !"OPTIONS".equals( request.getMethod() ) )
        {
            return;
        }
        // Marked handled only after the method check, so a non-OPTIONS request stays open for the
        // handlers that follow.
        request.setHandled( true );

        final FSCRequestContext fscReq = ConfigurationHelper.getFSCRequestContext( request );

        // Both stay null when the context is missing, and the null checks at the end then skip
        // closing them.
        FSCRequestContext.AuditInfo auditInfo = null;
        TransactionTag myTransaction = null;
        if( fscReq == null )
        {
            if( LOGGER.isError() )
            {
                LOGGER.error( "Missing FSCRequestContext" );
            }
        }
        else
        {
            auditInfo = fscReq.startWebAudit( "OptionsHandler" );

            myTransaction = fscReq.getFscServerContext().instrumentation.rtTicket.markStart( "Ticketing" );
            myTransaction.addAdHocCounter( "MissingCount", "Transactions", 1 );
        }

        // Zero length with no body. The status is sent through the shared error helper with code
        // 200 and the message "OK".
        response.setIntField( "Content-Length", 0 );
        response.setField( "Allow", "GET, HEAD, POST" );

        WebHandlerHelper.generateAndSendError( response, 200, 0, 0, "OK", null );

        final String logmsg = "OPTIONS request";
        if( LOGGER.isInfo() )
        {
            // The User-Agent header is read only when info logging is on, so the lookup is skipped
            // otherwise.
            final String clientAgent = request.getField( "User-Agent" );
            LOGGER.info( "OPTIONS request - caused by " + request.getRemoteAddr() + ", user-agent: '" + clientAgent
                + "'" + ", request: '" + request.getRequestLine() + "'" );
        }

        if( myTransaction != null )
        {
            myTransaction.markEnd( false, logmsg );
        }

        if( auditInfo != null )
        {
            // The audit always finishes as OK whenever a context was present, since this handler
            // has no failure branch.
            auditInfo.finishOK();
        }
    }
}
