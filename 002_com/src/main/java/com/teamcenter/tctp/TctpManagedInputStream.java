package com.teamcenter.tctp;

import com.teamcenter.io.TcPipe;
import com.teamcenter.io.TcPipeException;
import com.teamcenter.tctp.client.TctpConnectionManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class decorates an InputStream to provide automatic closure and pipe release when the end of stream is reached.
 *
 */
public class TctpManagedInputStream  extends InputStream {

    private final InputStream content;
    private TcPipe pipe;
    private TctpConnectionManager manager;
    private boolean isClosed;

    /**
     * Once the wrapped stream reaches end of stream or is closed, its pipe is handed back to the
     * manager, or closed if there is no manager.
     */
    public TctpManagedInputStream(final InputStream content) {
        super();
        if (content == null) {
            throw new IllegalArgumentException("Source input stream may not be null");
        }
        this.content = content;
    }

    public void setTcPipe(TcPipe pipe) {
    	this.pipe = pipe;
    }
    
    public void setConnectionManager(TctpConnectionManager manager) {
    	this.manager = manager;
    }

    @Override
    public int read () throws IOException {
        int b = -1;
        // After closing, every read reports end of stream instead of touching the stream
        // underneath.
        if (isClosed) return b;
        
        b = this.content.read ();
        if (b == -1) {
            close();
        }
        return b;
    }

    @Override
    public int read(final byte[] b) throws IOException {
        int l = -1;
        if (isClosed) return l;
        
        l = this.content.read(b);
        if (l == -1) {
            close();
        }
        return l;
    }
    
    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        int l = -1;
        if (isClosed) return l;

        l = this.content.read(b, off, len);
        if (l == -1) {
            close();
        }
        return l;
    }

    @Override
    public void close() throws IOException {
    	// Guarding against a second close keeps the pipe from being released or closed twice.
    	if (this.isClosed) return;
    	
    	try {
    		// mark this stream as closed
    		this.isClosed = true;
			// InputStream.close does nothing, so the wrapped content stream is never closed here;
			// only the pipe is handed back.
			super.close();
		} finally {
			// make sure that the pipe is released or closed
			if (this.pipe == null) return;
	        if (this.manager == null) {
	        	try {
	        		this.pipe.close();
	        	} catch (TcPipeException tpe) {
	        		// ignore failures closing the pipe
	        	}
	        } else {
	        	// With a manager the pipe is returned for reuse instead of being closed; any unread
	        	// body bytes are consumed first so the next exchange does not see them.
	        	try {
	        		while (this.content.read() != -1) {
	        			// discard remaining body bytes
	        		}
	        	} catch (IOException ioe) {
	        		try {
	        			this.pipe.close();
	        		} catch (TcPipeException tpe) {
	        			// ignore failures closing the pipe
	        		}
	        		throw ioe;
	        	}
	        	this.manager.releaseConnection(pipe);
	        }
		}
    }
}
