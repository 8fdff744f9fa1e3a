/*
 * Serves one class-path resource, such as an icon or a text file, at request paths that end with a
 * given document path. The constructor reads the resource through once to learn its size, and each
 * request reuses that size. A size of zero gives a 404. Otherwise the headers carry the size, and
 * GET streams the resource again in buffer-sized chunks, while HEAD gets the headers only. Sizing
 * uses this class's class loader, while streaming uses FMSWebHandlerRoot's class loader.
 */
package com.teamcenter.fms.servercache.simplehandlers;

import com.teamcenter.fms.servercache.FMSWebHandlerRoot;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.mortbay.http.HttpException;
import org.mortbay.http.HttpRequest;
import org.mortbay.http.HttpResponse;

public class SingleResourceHandler extends SimpleFSCContextAwareHandler
{
    private static final Log LOGGER = Log4JHelper.getLogger( SingleResourceHandler.class );

    private final String docPath;
    /**
     * Byte count found at construction. Zero covers a missing or unreadable resource as well as an
     * empty one.
     */
    private final int resourceSize;
    private final String resourcePath;
    private final String contentType;

    /**
     * Content types offered for constructor callers, for an icon and for plain text.
     */
    public static final String ICON_CONTENTTYPE = "image/x-icon";
    public static final String TEXT_CONTENTTYPE = "text/plain";

    private SingleResourceHandler()
    {
        // To disable default constructor
        throw new UnsupportedOperationException();
    }

    public SingleResourceHandler( final String dPath, final String rPath, final String cType )
    {
        docPath = dPath;
        resourcePath = rPath;
        contentType = cType;

        // Computed after resourcePath is assigned, because getSize reads the resource right here,
        // once per handler.
        resourceSize = getSize( resourcePath );
    }

    @Override
    protected Log getLogger()
    {
        return LOGGER;
    }

    @Override
    protected boolean isMethodAllowed( final String method )
    {
        return( method.equals( "GET" ) || method.equals( "HEAD" ) );
    }

    @Override
    protected boolean isPathMatched( final String pathInContext )
    {
        // Anchored at the end, unlike the substring match in the other handlers. "/x/favicon.ico"
        // matches "favicon.ico", but "/favicon.ico/x" does not.
        return pathInContext.endsWith( docPath );
    }

    @Override
    protected void handle( final FSCRequestContext fscReq, final String pathInContext, final String pathParams,
            final HttpRequest request, final HttpResponse response ) throws HttpException, IOException
    {
        if( LOGGER.isDebug() )
        {
            LOGGER.debug( "Got request for " + resourcePath + " from " + request.getRemoteAddr() );
        }

        // A zero size yields 404, and an IOException while sending it is swallowed.
        if( resourceSize == 0 )
        {
            try
            {
                response.sendError( 404 );
            }
            catch( IOException e )
            {
            }
            return;
        }

        // Do header
        response.setStatus( 200 );
        response.setField( "Content-Length", String.valueOf( resourceSize ) );
        response.setField( "Content-Type", contentType );

        // HEAD returns after the status, length and type are set but before Cache-Control, so HEAD
        // replies lack that header.
        if( request.getMethod().equals( "HEAD" ) )
        {
            return;
        }

        response.setField( "Cache-Control", "private" );

        // The buffer is sized by FSCConstants and is used only for this request.
        final byte[] buff = new byte[FSCConstants.getBuffSize()];
        InputStream is = null;
        final OutputStream os = response.getOutputStream();
        try
        {
            // do transfer
            long totalToTransfer = resourceSize;
            is = FMSWebHandlerRoot.class.getClassLoader().getResourceAsStream( resourcePath );
            // The loop runs on the size found at construction, not until EOF. Each pass asks for
            // at most the buffer length or what remains. With an 8192-byte buffer and a size of
            // 10000, that is 8192 and then 1808. An early EOF stops the loop with a warning and
            // leaves a short body.
            while( totalToTransfer > 0 )
            {
                final int bytesThisLoop = (int)Math.min( buff.length, totalToTransfer );
                final int bytesRead = is.read( buff, 0, bytesThisLoop );
                if( bytesRead == -1 )
                {
                    if( LOGGER.isWarn() )
                    {
                        LOGGER.warn( "Unexpected EOF reading: " + resourcePath );
                    }
                    break;
                }
                os.write( buff, 0, bytesRead );
                // A short read just lowers the remainder, and the loop asks again for the rest.
                totalToTransfer -= bytesRead;
            }
        }
        catch( final IOException ex )
        {
            // The IOException is logged and not rethrown, so the base class still finishes the
            // audit from the response.
            if( LOGGER.isWarn() )
            {
                final String logmsg = "Unexpected error during local read stream transfer, client probably closed the connection. "
                    + resourcePath + ex.getMessage();
                LOGGER.warn( logmsg );
            }
        }
        finally
        {
            // Only the resource stream is closed here, and the response output stream is left
            // open.
            if( is != null )
            {
                try
                {
                    is.close();
                }
                catch( final IOException e )
                {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Counts the bytes by reading the resource to its end, because InputStream offers no reliable
     * total length. A resource the class loader cannot find, or one that fails while reading,
     * gives 0.
     */
    private int getSize( final String resource )
    {
        int size = 0;

        final InputStream is = SingleResourceHandler.class.getClassLoader().getResourceAsStream( resource );
        if( is != null )
        {
            final byte[] buff = new byte[FSCConstants.getBuffSize()];
            try
            {
                for( ;; )
                {
                    final int bytesRead = is.read( buff );
                    if( bytesRead == -1 )
                    {
                        break;
                    }
                    size += bytesRead;
                }
            }
            catch( IOException e )
            {
                // Reset to 0 so that a partly read resource is answered with 404 instead of a
                // wrong Content-Length.
                size = 0;
            }
            finally
            {
                if( is != null )
                {
                    try
                    {
                        is.close();
                    }
                    catch( final IOException e )
                    {
                        // Do nothing
                    }
                }
            }
        }
        return size;
    }
}
