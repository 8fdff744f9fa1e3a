/*
 * Serves the MD5 bytes of the FMS master configuration, taken from the FSC configuration, to GET
 * requests whose path contains the configured document path. The base handler does the path match,
 * the method check and the auditing, and then calls handle here. handle opens a LocalAdminRead
 * transaction and sends an error if no MD5 bytes are available. Otherwise it writes the raw bytes
 * with an explicit Content-Length. The missing-MD5 path, the write path and the IOException path
 * each end the transaction, with success only when the write finishes.
 */
package com.teamcenter.fms.servercache.simplehandlers;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCErrorInfo1;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.servercache.WebHandlerHelper;
import com.teamcenter.mld.jmx.TransactionTag;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.OutputStream;

import org.mortbay.http.HttpException;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

public class MasterConfigMD5Handler extends SimpleFSCContextAwareHandler
{
    private static final Log LOGGER = Log4JHelper.getLogger( MasterConfigMD5Handler.class );

    /**
     * A request path matches if it contains this text anywhere, since the match is not anchored.
     * With "/md5", both "/a/md5" and "/md5/x" match.
     */
    private final String docPath;

    /**
     * Throws, so the handler cannot be built without a document path and docPath is set in every
     * instance.
     */
    private MasterConfigMD5Handler()
    {
        // To disable default constructor
        throw new UnsupportedOperationException();
    }

    public MasterConfigMD5Handler( final String path )
    {
        docPath = path;
    }

    @Override
    protected Log getLogger()
    {
        return LOGGER;
    }

    @Override
    protected boolean isMethodAllowed( final String method )
    {
        // Only an exact, case-sensitive "GET" passes, so HEAD gets the base class's
        // method-not-allowed error.
        return method.equals( "GET" );
    }

    @Override
    protected boolean isPathMatched( final String pathInContext )
    {
        return( pathInContext.indexOf( docPath ) != -1 );
    }

    @Override
    protected void handle( final FSCRequestContext fscReq, final String pathInContext, final String pathParams,
            final HttpRequest request, final HttpResponse response ) throws HttpException, IOException
    {
        if( LOGGER.isDebug() )
        {
            LOGGER.debug( "Got request for FMS Master Config file MD5 from " + request.getRemoteAddr() );
        }

        // Counted under the local admin read instrumentation, with an ad hoc counter that adds one
        // per request.
        final TransactionTag myTransaction = fscReq.getFscServerContext().instrumentation.rtLocalAdminRead
            .markStart( "LocalAdminRead" );
        myTransaction.addAdHocCounter( "FMSMasterMD5Count", "Transactions", 1 );

        final byte[] masterConfigFileMD5 = fscReq.getFSCConfig().getMasterConfigMD5Bytes();
        // A null array means this FSC has no master MD5 to give. The client gets a localizable
        // error naming this FSC, and the transaction ends as failed before any body is written.
        if( masterConfigFileMD5 == null )
        {
            final FSCErrorInfo1 specificErrorInfo = FSCConstants.ERROR_COULD_NOT_SERVE_FMS_MASTER;
            WebHandlerHelper.generateAndSendError( response, specificErrorInfo,
                    specificErrorInfo.getLocalizableMsg( fscReq.localFSCID ) );
            final String logmsg = "FSC " + fscReq.localFSCID + " does not serve the FMS Master configuration, or does "
                    + "not have a valid master to serve.";
            if( LOGGER.isWarn() )
            {
                LOGGER.warn( logmsg );
            }
            myTransaction.markEnd( false, logmsg );
            return;
        }

        OutputStream out = null;
        try
        {
            // The length comes from the array before the stream is fetched, so the header is in
            // place ahead of the body. For example, a 16-byte array gives "16".
            response.setField( "Content-Length", String.valueOf( masterConfigFileMD5.length ) );
            out = response.getOutputStream();
            out.write( masterConfigFileMD5 );
            // Marked successful only after the whole array has been passed to the stream.
            myTransaction.markEnd( true, "FMSMasterMD5Request GET" );
        }
        catch( final IOException e )
        {
            // An IOException from getOutputStream or write is logged and ends the transaction as
            // failed. It is not rethrown, so the base class still finishes the audit from the
            // response.
            final String logmsg = "Unexpected error during FMS Master MD5 stream transfer, the client probably closed the connection. "
                + e.getMessage();
            if( LOGGER.isWarn() )
            {
                LOGGER.warn( logmsg );
            }

            myTransaction.markEnd( false, logmsg );
        }
        finally
        {
            // out stays null if getOutputStream never returned, and then there is nothing to
            // close. Errors while closing are only logged.
            if( out != null )
            {
                try
                {
                    out.close();
                    out.flush();
                }
                catch( IOException ex )
                {
                    if( LOGGER.isWarn() )
                    {
                        LOGGER.warn( "Error flushing response OutputStream: " + ex.toString() );
                    }
                }
            }
        }
    }
}
