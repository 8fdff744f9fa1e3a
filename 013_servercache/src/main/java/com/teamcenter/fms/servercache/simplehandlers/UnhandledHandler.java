/*
 * Catches any request that reaches it, whatever its path or method, and replies with the
 * missing-ticket error. It marks the request handled at once and fetches the FSC request context.
 * Without a context it replies method-not-allowed and logs an error. With one it opens a web audit
 * and a Ticketing transaction counted as missing, sends the error, and logs the client address,
 * agent and request line. It then finishes the audit with the same error.
 */
package com.teamcenter.fms.servercache.simplehandlers;

import com.teamcenter.fms.servercache.ConfigurationHelper;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo0;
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

public class UnhandledHandler extends AbstractHttpHandler
{
    private static final Log LOGGER = Log4JHelper.getLogger( UnhandledHandler.class );

    @Override
    public void handle( final String pathInContext, final String pathParams, final HttpRequest request,
            final HttpResponse response ) throws HttpException, IOException
    {
        // Marked handled unconditionally, before any check, so the request is not passed on from
        // here.
        request.setHandled( true );

        final FSCRequestContext fscReq = ConfigurationHelper.getFSCRequestContext( request );
        if( fscReq == null )
        {
            // There is no audit in this case, since starting one needs the context.
            WebHandlerHelper.generateAndSendError( response, FSCConstants.ERROR_METHOD_NOT_ALLOWED );
            final String logmsg = "Missing FSCRequestContext";
            if( LOGGER.isError() )
            {
                LOGGER.error( logmsg );
            }
            return;
        }

        final FSCRequestContext.AuditInfo auditInfo = fscReq.startWebAudit( "UnhandledHandler" );

        // Read only for the warning message below.
        final String clientAgent = request.getField( "User-Agent" );

        final TransactionTag myTransaction = fscReq.getFscServerContext().instrumentation.rtTicket
            .markStart( "Ticketing" );
        myTransaction.addAdHocCounter( "MissingCount", "Transactions", 1 );

        final FSCErrorInfo0 specificErrorInfo = FSCConstants.ERROR_MISSING_TICKET;
        WebHandlerHelper.generateAndSendError( response, specificErrorInfo );

        final String logmsg = "Missing ticket";
        if( LOGGER.isWarn() )
        {
            LOGGER.warn( logmsg + " - caused by " + request.getRemoteAddr() + ", user-agent: '" + clientAgent + "'"
                + ", request: '" + request.getRequestLine() + "'" );
        }

        // Finished with the same error that was sent, so the audit record matches the reply.
        auditInfo.finish( FSCConstants.ERROR_MISSING_TICKET );
    }
}
