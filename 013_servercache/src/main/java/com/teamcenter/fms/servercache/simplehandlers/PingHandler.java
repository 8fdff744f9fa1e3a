/*
 * Answers liveness pings, for GET and HEAD requests whose path contains the configured document
 * path, with a fixed text naming this FSC and its server agent. The reply bytes are built once in
 * the constructor and reused for every request. The base handler checks the path and method and
 * does the auditing. handle here opens a LocalAdminRead transaction, sets Content-Length from the
 * prebuilt bytes, writes the body only for GET, and ends the transaction.
 */
package com.teamcenter.fms.servercache.simplehandlers;

import com.teamcenter.fms.servercache.FMSServerCacheInfo;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.mld.jmx.TransactionTag;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.OutputStream;

import org.mortbay.http.HttpException;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

public class PingHandler extends SimpleFSCContextAwareHandler
{
    private static final Log LOGGER = Log4JHelper.getLogger( PingHandler.class );

    /**
     * The reply body, fixed at construction and encoded with the platform default charset. For
     * example, name "fsc1" and agent "X" give "fsc1: X", which is seven bytes.
     */
    private final byte[] verBytes;
    private final String docPath;

    /**
     * Throws, so a PingHandler cannot exist without a path and a name.
     */
    private PingHandler()
    {
        // To disable default constructor
        throw new UnsupportedOperationException();
    }

    public PingHandler( final String path, final String fscName )
    {
        final String verString = fscName + ": " + FMSServerCacheInfo.getServerAgent();
        verBytes = verString.getBytes();
        docPath = path;
    }

    @Override
    protected Log getLogger()
    {
        return LOGGER;
    }

    @Override
    protected void handle( final FSCRequestContext fscReq, final String pathInContext, final String pathParams,
            final HttpRequest request, final HttpResponse response ) throws HttpException, IOException
    {
        if( LOGGER.isDebug() )
        {
            LOGGER.debug( "Got ping request from " + request.getRemoteAddr() );
        }

        final TransactionTag myTransaction = fscReq.getFscServerContext().instrumentation.rtLocalAdminRead
            .markStart( "LocalAdminRead" );
        myTransaction.addAdHocCounter( "PingCount", "Transactions", 1 );

        OutputStream out = null;
        try
        {
            // Also set for HEAD, so a HEAD reply reports the same length a GET body would have.
            response.setField( "Content-Length", String.valueOf( verBytes.length ) );

            // Body only for GET; HEAD gets just the headers
            if( request.getMethod().equals( "GET" ) )
            {
                out = response.getOutputStream();
                out.write( verBytes );
            }
            // Also reached for HEAD, so both methods count as success under the same "Ping GET"
            // message.
            myTransaction.markEnd( true, "Ping GET" );
        }
        catch( final IOException e )
        {
            final String logmsg = "Unexpected error during Ping transfer, the client probably closed the connection. "
                + e.getMessage();
            if( LOGGER.isWarn() )
            {
                LOGGER.warn( logmsg );
            }

            // An IOException ends the transaction as failed and is not rethrown, so the base class
            // still finishes the audit.
            myTransaction.markEnd( false, logmsg );
        }
        finally
        {
            // out stays null for HEAD, so no stream is closed for it.
            if( out != null )
            {
                try
                {
                    out.close();
                    out.flush();
                }
                catch( final IOException ex )
                {
                    if( LOGGER.isWarn() )
                    {
                        LOGGER.warn( "Error flushing response OutputStream: " + ex.toString() );
                    }
                }
            }
        }
    }

    @Override
    protected boolean isMethodAllowed( final String method )
    {
        // Exact, case-sensitive matches only. Any other method gets the base class's
        // method-not-allowed error.
        return method.equals( "GET" ) || method.equals( "HEAD" );
    }

    @Override
    protected boolean isPathMatched( final String pathInContext )
    {
        // An unanchored substring test: any path containing docPath matches.
        return( pathInContext.indexOf( docPath ) != -1 );
    }
}
