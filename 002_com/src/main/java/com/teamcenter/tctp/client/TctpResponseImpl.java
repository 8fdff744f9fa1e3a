package com.teamcenter.tctp.client;

import com.teamcenter.io.TcPipeException;
import com.teamcenter.tctp.TctpHeader;
import com.teamcenter.tctp.TctpMessageInternal;
import com.teamcenter.tctp.TctpParseException;
import com.teamcenter.tctp.TctpVersion;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.apache.commons.io.IOUtils;

/**
 * {@link TctpResponse} implementation that wraps a {@link TctpMessageInternal}.
 * 
 */
final class TctpResponseImpl implements TctpResponse {

    private TctpVersion version;
    private int statusCode;
    private String reasonPhrase;

    private final TctpMessageInternal message;

    /**
     * Create a TCTP response implementation from a TCTP message.
     * 
     * @param msg The inbound TCTP response.
     * @throws TctpParseException If the start line is not a valid TCTP Status-Line.
     */
    TctpResponseImpl(TctpMessageInternal msg) throws TctpParseException {
        // Rejected before parsing, so parseStatusLine always receives a start line from a real
        // message.
        if (msg == null) {
            throw new IllegalArgumentException("Message may not be null.");
        }

        // Parse the status line and then wrap the original message.
        parseStatusLine(msg.getStartLine());
        // Assigned only after the status line parses. A malformed response throws, and no
        // half-built wrapper is returned.
        this.message = msg;
    }

    //------------------------------------------------------------------------
    // Public methods
    //------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.teamcenter.tctp.TctpMessageIn#getBodyBytes()
     */
    @Override
    public byte[] getBodyBytes() throws TcPipeException {
        // Stays null when the message has no body, so callers get null rather than an empty array.
        byte[] bytes = null;
        InputStream bodyStream = getBodyStream();
        if (bodyStream != null) {
            try {
                bytes = IOUtils.toByteArray(bodyStream);
            } catch (IOException e) {
                throw new TcPipeException(e);
            } finally {
                // The stream is closed even when reading fails, and the body can be read only once
                // through this wrapper.
                IOUtils.closeQuietly(bodyStream);
            }
        }
        return bytes;
    }
    
    /*
     * (non-Javadoc)
     * @see com.teamcenter.tctp.TctpMessageIn#getBodyStream()
     */
    @Override
    public InputStream getBodyStream() {
        return message.getBodyStream();
    }

    /*
     * (non-Javadoc)
     * @see com.teamcenter.tctp.TctpMessageIn#getStartLine()
     */
    @Override
    public String getStartLine() {
        return message.getStartLine();
    }

    /*
     * (non-Javadoc)
     * @see com.teamcenter.tctp.TctpMessageIn#getHeader(java.lang.String)
     */
    @Override
    public TctpHeader getHeader(String name) {
        return message.getHeader(name);
    }

    /*
     * (non-Javadoc)
     * @see com.teamcenter.tctp.TctpMessageIn#getHeaders()
     */
    @Override
    public List<TctpHeader> getHeaders() {
        return message.getHeaders();
    }

    /*
     * (non-Javadoc)
     * @see com.teamcenter.tctp.client.TctpResponse#getTctpVersion()
     */
    @Override
    public TctpVersion getTctpVersion() {
        return version;
    }

    /*
     * (non-Javadoc)
     * @see com.teamcenter.tctp.client.TctpResponse#getStatusCode()
     */
    @Override
    public int getStatusCode() {
        return statusCode;
    }

    /*
     * (non-Javadoc)
     * @see com.teamcenter.tctp.client.TctpResponse#getReasonPhrase()
     */
    @Override
    public String getReasonPhrase() {
        return reasonPhrase;
    }

    /**
     * Parse the TCTP response start line.
     * 
     * @param startLine The start line to be parsed.
     * @throws TctpParseException If the start line is not a valid TCTP Status-Line.
     */
    private void parseStatusLine(String startLine) throws TctpParseException {
        if (startLine == null) {
            throw new TctpParseException("Status-Line may not be null.");
        }
        String statusLine = startLine;

        // Expected form "TCTP/1.0 200 OK": version "TCTP/1.0", status 200, reason "OK". The first
        // space ends the version.
        int verIndex = statusLine.indexOf(' ');
        // A line that starts with a space, or has no space at all, gives an index of 0 or -1 and
        // is reported as a bad version.
        if (verIndex > 0) {
            this.version = TctpVersion.parse(statusLine.substring(0, verIndex));
            String statusPhrase = statusLine.substring(verIndex + 1);

            int scIndex = statusPhrase.indexOf(' ');
            // A space must follow the code. "TCTP/1.0 200" with no reason phrase fails here as a
            // status code error.
            if (scIndex > 0) {
                String scs = statusPhrase.substring(0, scIndex);
                try {
                    this.statusCode = Integer.parseInt(scs);
                } catch (NumberFormatException e) {
                    throw new TctpParseException(
                            "Invalid response Status-Line Status Code: "
                                    + startLine);
                }
            } else {
                throw new TctpParseException(
                        "Invalid response Status-Line Status Code: "
                                + startLine);
            }

            // Everything after the code is the reason phrase, inner spaces included. "404 Not
            // Found" gives "Not Found", while a trailing space alone leaves it empty.
            String rphrase = statusPhrase.substring(scIndex + 1);
            if (rphrase.length() > 0) {
                this.reasonPhrase = rphrase;
            } else {
                throw new TctpParseException(
                        "Invalid response Status-Line Reason Phrase: "
                                + startLine);
            }
        } else {
            throw new TctpParseException(
                    "Invalid response Status-Line TCTP Version: " + startLine);
        }
    }
}
