package com.teamcenter.tctp;

import com.teamcenter.tctp.util.IOUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements chunked transfer coding. 
 * 
 */

public final class TctpChunkedInputStream extends InputStream {
	
	/** Codec states: reading the chunk size line, the chunk data, or the CRLF after the data. */
    private static final int CHUNK_LEN = 1;
    /**
     * The state always cycles CHUNK_LEN, then CHUNK_DATA, then CHUNK_CRLF, then back to CHUNK_LEN.
     */
    private static final int CHUNK_DATA = 2;
    private static final int CHUNK_CRLF = 3;
    
    /** Buffer size for draining the stream on close */
    private final static int BUFFER_SIZE = 4096;
    
    /** Underlying input stream to read input */
    private final BufferedInputStream in;
    
    /** Current progress of chunked transfer coding*/
    private int state;
    
    /** Current chunk size */
    private int chunkSize;
    
    /** Number of bytes consumed from the current chunk */
    private int pos;
    
    /**
     * Set once the zero-size chunk is seen, or when the data is truncated or the stream is closed;
     * after that every read returns -1.
     */
    private boolean eof = false;

    /**
	 * Wraps a session input buffer and cuts off the stream after the terminating
	 * chunk.
	 */
    public TctpChunkedInputStream(final BufferedInputStream in) {
        super();
        
        // Check validity.
        if (in == null) {
            throw new IllegalArgumentException("Input stream may not be null");
        }
        
        this.in = in;
        
        this.pos = 0;
        
        // Start Reading.
        this.state = CHUNK_LEN;
    }

    // Inherit javadoc.
    @Override
    public int available() throws IOException {
    	// Always reports 0, so callers cannot use this to learn how many bytes remain in the
    	// chunk.
    	return 0;
    }
    
    ///////////////////////////////////////////////////////////////////////////////////
    // read* Methods : used by reading thread.
    ///////////////////////////////////////////////////////////////////////////////////
    
    /**
     * Returns all the data in a chunked stream in coalesced form. A chunk
     * is followed by a CRLF. The method returns -1 as soon as a chunksize of 0
     * is detected.
     * 
     * @return -1 of the end of the stream has been reached or the next data byte
     * @throws IOException in case of an I/O error
     */
    @Override
    public int read() throws IOException {
        if (this.eof) return -1;
        
        // Reading the next chunk.
        if (this.state != CHUNK_DATA) {
            nextChunk();
            if (this.eof) return -1;
        }
        
        // A -1 from the underlying stream in the middle of a chunk is returned without setting
        // eof, unlike the array read, which throws.
        int read = this.in.read();        
        if (read != -1) {
            this.pos++;
            // Once the chunk is fully used, the trailing CRLF has to be consumed before the next
            // size line.
            if (this.pos >= this.chunkSize) {
                this.state = CHUNK_CRLF;
            }
        }
        return read;
    }

    /** 
     * Read some bytes from the stream.
     * @param b The byte array to put the new data in.
     * @param off The offset into the array to start copying data.
     * @param len The maximum amount of data to read.
     * @return The number of bytes actually read or -1 if the end of the stream has been reached.
     * @throws IOException in case of an I/O error
     */
    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        if (this.eof) return -1;
        
        // Check if reading data chunk is in progress
        if (this.state != CHUNK_DATA) {
            // Reading the next chunk.
            nextChunk();
            if (this.eof) return -1;
        }
        
        // Length is the smaller of the passed in length, and the remaining rest of the chunk
        int length = Math.min(len, this.chunkSize - this.pos);
        int count = this.in.read(b, off, length);

        if (count != -1) {
            this.pos += count;
            if (this.pos >= this.chunkSize) {
                 this.state = CHUNK_CRLF;
            }
            return count;
        } else {
            // eof is set before throwing, so later reads return -1 instead of trying again on a
            // broken stream.
            this.eof = true;
            throw new IOException("Truncated chunk "
                    + "( expected size: " + this.chunkSize
                    + "; actual size: " + this.pos + ")");
        }
    }

    /**
     * Read some bytes from the stream.
     * @param b The byte array that will hold the contents from the stream.
     * @return The number of bytes actually read or -1 if the end of the stream has been reached.
     * @throws IOException in case of an I/O error
     */
    @Override
    public int read (final byte[] b) throws IOException {
    	// A null b causes a NullPointerException here.
    	return read(b, 0, b.length);
    }

    /////////////////////////////////////////////////////////////////////////////////////////
    // handling data chunkSize.
    
    /**
     * Read the next chunk.
     * @throws IOException in case of an I/O error
     */
    private void nextChunk() throws IOException {
        this.chunkSize = getChunkSize();
        if (this.chunkSize < 0) throw new IOException("Negative chunk size");
        this.state = CHUNK_DATA;
        this.pos = 0;
        // A size of 0 marks the last chunk; any trailer lines after it are not read.
        if (this.chunkSize == 0) {
            this.eof = true;
        }
    }
    
    /**
     * Get the next chunk size from the current chunked stream.
     * 
     * @return the chunk size as integer
     * @throws IOException when the chunk size could not be parsed
     */
    private int getChunkSize() throws IOException{
    	String dataLine;
        int separator = -1;
        
        if (this.state == CHUNK_CRLF) {
            dataLine = IOUtil.readLine(this.in);
            // End of stream where a CRLF or size line was expected is treated as size 0, meaning a
            // normal end, not an error.
            if (dataLine == null) return 0;
            else if (dataLine.length() > 0) {
                // The line after chunk data must be empty; anything else means the declared size
                // did not match the data.
                throw new IOException("Unexpected content at the end of chunk");
            }
            this.state = CHUNK_LEN;
        }

        if (this.state == CHUNK_LEN) {
            dataLine = IOUtil.readLine(this.in);
            if (dataLine == null) return 0;
            // Anything after ';' is a chunk extension and is ignored. Example: "1a;name=v" gives
            // 26.
            separator = dataLine.indexOf(";");
            
            // Getting the chunk size value from data line.
            if (separator < 0) separator = dataLine.length();
            
            // The chunk size string
            final String dataChunkSize = dataLine.substring(0, separator).trim();
            
            try {
                return Integer.parseInt(dataChunkSize, 16);
            } catch (final NumberFormatException e) {
                throw new IOException("Bad chunk size: " + dataChunkSize);
            }
		} else {
			// getChunkSize is never called in the CHUNK_DATA state, so reaching this branch means
			// the state handling is broken.
			throw new IllegalStateException("Inconsistent codec state");
		}
    }
    
    @Override
    public void close() throws IOException {
    	try {
	        // Reads the rest of the chunked body before closing, so nothing from this message is
	        // left unread in the stream.
	        if (!this.eof) {// read the chunked stream to its end
	            byte buffer[] = new byte[BUFFER_SIZE];
	            while (read(buffer) >= 0) {/* NO-OP*/}
	        }
    	} finally {
            this.eof = true;
			// The wrapped stream is always closed, even if draining throws.
			this.in.close();
        }
    }
}
