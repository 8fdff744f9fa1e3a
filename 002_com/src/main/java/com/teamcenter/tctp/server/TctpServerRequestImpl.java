/*
 * Wraps a read message as a server request. The constructor splits the message's start line into
 * method, resource ID and version, and a bad line makes it throw. Body and header calls are passed
 * straight to the wrapped message.
 */
package com.teamcenter.tctp.server;

import com.teamcenter.io.TcPipeException;
import com.teamcenter.tctp.TctpConstants;
import com.teamcenter.tctp.TctpHeader;
import com.teamcenter.tctp.TctpMessageInternal;
import com.teamcenter.tctp.TctpParseException;
import com.teamcenter.tctp.TctpVersion;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

final class TctpServerRequestImpl implements TctpServerRequest {
    private String method;
    private String resourceID;
    private TctpVersion version;

    private final TctpMessageInternal message;

    /**
     * Parsing runs before the message is stored, so a start line that fails to parse leaves no
     * half-built request. A null message is rejected with IllegalArgumentException, while a null
     * start line becomes a TctpParseException.
     */
    TctpServerRequestImpl( final TctpMessageInternal message ) throws TctpParseException {
        if ( message == null ) {
            throw new IllegalArgumentException( "Message may not be null." );
        }
        parseRequestLine( message.getStartLine() );

        this.message = message;
    }

    @Override
    public byte[] getBodyBytes() throws TcPipeException {
        // Reads the body stream to its end and closes it, turning any IOException into a
        // TcPipeException. Returns null when the message has no body stream.
        final InputStream inStream = getBodyStream();
        if ( inStream == null ) {
            return null;
        }

        try {
            return IOUtils.toByteArray( inStream );
        }
        catch ( final IOException e ) {
            throw new TcPipeException( e );
        }
        finally {
            IOUtils.closeQuietly( inStream );
        }
    }

    @Override
    public InputStream getBodyStream() {
        return this.message.getBodyStream();
    }

    @Override
    public String getStartLine() {
        return this.message.getStartLine();
    }

    @Override
    public TctpHeader getHeader( final String name ) {
        return this.message.getHeader( name );
    }

    @Override
    public List<TctpHeader> getHeaders() {
        return this.message.getHeaders();
    }

    @Override
    public String getMethod() {
        return this.method;
    }

    @Override
    public String getResourceID() {
        return this.resourceID;
    }

    @Override
    public TctpVersion getTctpVersion() {
        return this.version;
    }

    private void parseRequestLine( final String startLine ) throws TctpParseException {
        if ( startLine == null ) {
            throw new TctpParseException( "Request-Line may not be null." );
        }

        // The line must split into exactly three parts on TctpConstants.SP_STR: method, resource
        // ID and version, in that order. A leading separator produces a blank first part, which
        // the blank checks below reject. Each part is trimmed only after it passes its check.
        final String[] params = startLine.split( TctpConstants.SP_STR );

        if ( params == null || params.length != 3 ) {
            throw new TctpParseException( "Invalid message Request-Line: " + startLine );
        }

        final String method = params[0];
        final String resourceID = params[1];
        final String tctpVersion = params[2];

        if ( StringUtils.isBlank( method ) ) {
            throw new TctpParseException( "Method name may not be null or empty." );
        }
        if ( StringUtils.isBlank( resourceID ) ) {
            throw new TctpParseException( "Resource ID may not be null or empty." );
        }

        if ( StringUtils.isBlank( tctpVersion ) ) {
            throw new TctpParseException( "TCTP version may not be null or empty." );
        }
        this.method = method.trim();
        this.resourceID = resourceID.trim();
        this.version = TctpVersion.parse( tctpVersion.trim() );
    }
}
