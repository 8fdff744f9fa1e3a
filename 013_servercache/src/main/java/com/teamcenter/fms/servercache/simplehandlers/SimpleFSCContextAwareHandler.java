/*
 * A template for handlers that serve one kind of path under an FSC request context. The final
 * handle entry point checks the path, marks the request handled, fetches the context, opens a web
 * audit named by getName, and checks the method. Only then does it call the subclass handle, and
 * it finishes the audit from the response even if the subclass throws. Subclasses supply the
 * logger, the path and method tests, and the work itself.
 */
package com.teamcenter.fms.servercache.simplehandlers;

import com.teamcenter.fms.servercache.ConfigurationHelper;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;

import org.mortbay.http.HttpException;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;
import org.mortbay.http.handler.AbstractHttpHandler;

public abstract class SimpleFSCContextAwareHandler extends AbstractHttpHandler
{
    @Override
    public final void handle( final String pathInContext, final String pathParams, final HttpRequest request,
            final HttpResponse response ) throws HttpException, IOException
    {
        // A null or unmatched path returns without setting handled, so the request passes on to
        // the next handler.
        if( pathInContext == null )
        {
            return;
        }
        if( !isPathMatched( pathInContext ) )
        {
            return;
        }

        // A matched path is handled here, whatever the method
        request.setHandled( true );

        final FSCRequestContext fscReq = ConfigurationHelper.getFSCRequestContext( request );
        // Without a context the reply is method-not-allowed, and no audit is recorded because
        // starting one needs the context.
        if( fscReq == null )
        {
            WebHandlerHelper.generateAndSendError( response, FSCConstants.ERROR_METHOD_NOT_ALLOWED );
            if( getLogger().isError() )
            {
                final String logmsg = "Missing FSCRequestContext";
                getLogger().error( logmsg );
            }
            return;
        }

        final FSCRequestContext.AuditInfo auditInfo = fscReq.startWebAudit( getName() );

        // The audit starts before the method check, so refused methods are audited too and
        // finished with the same error that was sent.
        if( !isMethodAllowed( request.getMethod() ) )
        {
            WebHandlerHelper.generateAndSendError( response, FSCConstants.ERROR_METHOD_NOT_ALLOWED );
            if( getLogger().isError() )
            {
                final String logmsg = "Method not allowed";
                getLogger().error( logmsg );
            }
            auditInfo.finish( FSCConstants.ERROR_METHOD_NOT_ALLOWED );
        }
        else
        {
            try
            {
                handle( fscReq, pathInContext, pathParams, request, response );
            }
            finally
            {
                // Runs even if the subclass throws, so every allowed request's audit is closed
                // from whatever the response holds.
                auditInfo.finish( response );
            }
        }
    }

    protected abstract Log getLogger();

    protected abstract boolean isMethodAllowed( String method );

    /**
     * Called only with a non-null path.
     */
    protected abstract boolean isPathMatched( String pathInContext );

    /**
     * Called only when a context exists and the method passed isMethodAllowed. The caller finishes
     * the audit afterwards.
     */
    protected abstract void handle( FSCRequestContext fscReq, String pathInContext, String pathParams,
            final HttpRequest request, final HttpResponse response ) throws HttpException, IOException;
}
