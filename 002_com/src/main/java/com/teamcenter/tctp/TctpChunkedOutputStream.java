package com.teamcenter.tctp;

import com.teamcenter.tctp.util.Log;
import com.teamcenter.tctp.util.LogFactory;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 
 * Implements chunked transfer coding.
 * 
 */
public final class TctpChunkedOutputStream extends OutputStream {

    private static final Log LOG = LogFactory.getLog(TctpChunkedOutputStream.class);

    /**
     * Default buffer size
     */
    private static final int DEFAULT_BUFFER_SIZE = 4096;
    
    /** Output stream to write the data to */
    private final OutputStream out;

    /** data cache to keep the data to be chunked */
    private byte[] cache;
    /**
     * Count of bytes in cache that have not yet been written; always less than cache.length
     * between calls.
     */
    private int cachePosition = 0;
    
    /**
     * Wraps a session output buffer and chunks the output.
     * 
     * @param out a session output buffer the chunked output stream will wrap.
     */
    public TctpChunkedOutputStream(final OutputStream out) throws IOException{
        super();
        this.cache = new byte[DEFAULT_BUFFER_SIZE];
        this.out = out;
    }
    
    /**
     * Writes the cache out onto the underlying stream
     * 
     * @throws IOException
     */
    private void flushCache() throws IOException {
        if (this.cachePosition > 0) {
            // chunk size
            this.out.write((Integer.toHexString(this.cachePosition)).getBytes("UTF-8"));
            writeCRLF(this.out);
            
            // chunk data
            this.out.write(this.cache, 0, this.cachePosition);
            
            // chunk end
            writeCRLF(this.out);
            
            this.cachePosition = 0;
        }        
    }

	/**
     * Writes the cache and bufferToAppend to the underlying stream
     * as one large chunk.
     * 
     * @param bufferToAppend
     * @param off
     * @param len
     * @throws IOException
     */
    private void flushCacheWithAppend(final byte bufferToAppend[],
    								  final int off, 
    								  final int len) 
    								  throws IOException {	
        
    	// chunk size
        this.out.write(Integer.toHexString(this.cachePosition + len).getBytes("UTF-8"));
        writeCRLF(this.out);

        // chunk data
        this.out.write(this.cache, 0, this.cachePosition);
        this.out.write(bufferToAppend, off, len);
        
        // chunk end
        writeCRLF(this.out);
        
        this.cachePosition = 0;
    }

    
    private void writeClosingChunk() throws IOException {
        // Write the final chunk.
    	final byte[] zero = "0".getBytes("UTF-8"); 
        this.out.write(zero);
        writeCRLF(this.out);
        // A zero-size line is followed by an empty line, which means the last chunk has no
        // trailers.
        writeCRLF(this.out);
    }
    
    // Inherit javadoc.
    @Override
    public void write(final int b) throws IOException {
    	this.cache[this.cachePosition] = (byte) b;
        this.cachePosition++;

        // Flush when the cache is full.
        if (this.cachePosition == this.cache.length) flushCache();
    }

    // Inherit javadoc.
    @Override
    public void write(final byte[] b) throws IOException {
        this.write(b, 0, b.length);
    }

    // Inherit javadoc.
    @Override
    public void write(final byte[] src, final int off, final int len) throws IOException {
       
        // The >= means a write that would exactly fill the cache is sent at once instead of being
        // cached. A zero len with a full cache would emit a "0" size line, which reads as the end
        // of the body.
        if (len >= this.cache.length - this.cachePosition) {
            flushCacheWithAppend(src, off, len);
        } else {
            // append to the cache
            System.arraycopy(src, off, this.cache, this.cachePosition, len);
            this.cachePosition += len;
        }
    }

    // Inherit javadoc
    @Override
    public void flush() throws IOException {
        flushCache();
        this.out.flush();
    }

    // Inherit javadoc.
    @Override
    public void close() throws IOException {
        // Errors are logged and rethrown, so the caller can tell whether the terminator
        // was written. The wrapped stream is not closed here, and calling close twice writes the
        // terminator twice.
        try {
            flush();
            writeClosingChunk();
            
            // Push the closing chunk out.
            flush();
        } catch (final IOException ioe) {
        	LOG.error("IO Error closing output stream.", ioe);
        	throw ioe;
        }
    }

    
    private static void writeCRLF(final OutputStream out) throws IOException {
    	// CR LF, the line ending required around chunk sizes and data.
    	out.write(new byte[] { 13, 10 });
    }
}
