package com.teamcenter.net.tcserverproxy.http;

import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.mld.logging.Log;
import com.teamcenter.net.commservice.util.TCCSException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.proxy.http.NonRetryableHttpException;
import com.teamcenter.net.tcserverproxy.TSPReplyHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.httpclient.methods.RequestEntity;

/**
 * This class encapsulates the request entity for an HTTP POST request that will operate against
 * the TcServer. The InputStream containing the request entity is a pipe, which does not allow
 * writing beyond the capacity of the pipe's buffer until data is read out of that pipe. Hence the
 * client is asked for the entity body only once, the first time bytes are needed.
 *
 * If chunking is allowed, the content length is reported as automatic (chunked). Otherwise the
 * full request entity is read from the content stream into a buffer to determine the content length,
 * and the buffered bytes are written out again when the request is written.
 */
public class TSPRequestEntity implements RequestEntity {
	
	private static Log TCCS_LOGGER = TCCSLogFactory.getLog(TSPRequestEntity.class);
	
	private static final int CONTENT_LENGTH_AUTO = -2;
	
	private static final int BYTE_ARRAY_SIZE = 4096;
	
	// Holds every byte read from the content stream so far.
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();
	private InputStream content;
	private String contentType = null;
	private TSPReplyHandler iHand;
	private boolean bodyRequested = false;
	private boolean bodyComplete = false;
	
	// Default is to allow chunking.
	private boolean chunkingAllowed = true;
	
	public TSPRequestEntity(InputStream stream, TSPReplyHandler handler, String contenttype, boolean chunking) {
		super();
		this.content = stream;
		this.contentType = contenttype;
		this.iHand = handler;
		this.chunkingAllowed = chunking;
	}
	
	/**
	 * Get the content length of the request.  If chunking is allowed then the content length returned is "CONTENT_LENGTH_AUTO", 
	 * which means the client should send an automatic chunked request.  If chunking is not allowed, then the content must first
	 * be read and written to a buffer to find the content length.  This method is called by the HttpClient library during 
	 * processing of the request.
	 */
	public long getContentLength() {
		if (chunkingAllowed) {
			// With chunking the body is never buffered here, so the length stays unknown and
			// HttpClient sends it chunked.
			return CONTENT_LENGTH_AUTO;
		}
		
		if (content == null) {
			throw new IllegalStateException("Content must be set before requesting content length");
		}
		
		try {
			// Triggers the reading of all data that we can read out of the Pipe and into a buffer.
			if(!bodyComplete){
				getBody();
			}
			
			// Because bytes were carefully written to buffer as they were read, we know the content length here.
			return buffer.size();
			
		} catch (IOException e) {
			if (TCCS_LOGGER.isError()) {
				TCCS_LOGGER.error("Error determining content length", e);
			}
			// HttpClient's RequestEntity signature allows no checked exception here, so the
			// IOException is wrapped.
			throw new RuntimeException("Error determining content length", e);			
		}
	}
	
	/**
	 * Reads the full request entity from the content stream and copies the bytes to the buffer. This is
	 * done with the goal of setting an accurate content length on the HTTP client connection.
	 */
	private void getBody() throws IOException {
		
		// The reply that asks for the body must go out before the first read, or the read would
		// wait on a pipe that the client has not started filling.
		askForBody();
		
		// If bodyComplete, then we know that buffer contains the full request entity.
		if(!bodyComplete){
			byte[] bytearr = new byte[BYTE_ARRAY_SIZE];
			
			int cnt = 0;
	        // A read of zero bytes keeps the loop going and only end of stream (-1) stops it, so
	        // this blocks until the client closes the pipe.
	        while ((cnt = content.read(bytearr)) >= 0) {        	
	        	buffer.write(bytearr, 0, cnt);
	        }
		}
		// Set even when the loop did not run, so later calls only replay the buffer and never read
		// the content stream again.
		bodyComplete = true;		
	}
	
	/**
	 * Gets the content type setting for this request. This method is called by the HttpClient library during processing of the request.
	 */
	public String getContentType() {
		return contentType;
	}

	/**
	 * Tells whether this request is repeatable.  We have buffered all the data from the input stream (if we're streaming the data),
	 * so can just tell HttpClient that we are repeatable.
	 */
	public boolean isRepeatable() {
		// Holds only after the whole body is in the buffer; with chunking, a second writeRequest
		// after the first finished sends the buffered bytes and nothing more.
		return true;
	}

	/**
	 * Writes the request entity to the passed-in OutputStream.  Bytes already buffered are written first; if the body has
	 * not been read completely yet, the rest is read from the content stream and written as well.
	 */
	public void writeRequest(OutputStream outstream) throws IOException {
		
		if (content == null) {
			throw new IllegalStateException("Content must be set before entity is written");
		}
		
		// The buffer is filled when the request entity was already read to determine the content length.
		if (buffer.size() > 0 ) {
			if (TCCS_LOGGER.isDebug()) {
				TCCS_LOGGER.debug("\nTSPRequestEntity is writing buffered data to output stream. Current buffer size is: " + buffer.size());
			}			
			outstream.write(buffer.toByteArray());
		}
		
		// Called after the buffered bytes are written, but it has no effect if the body was
		// already requested.
		askForBody();

		// The request entity has not been read yet.
		if (!bodyComplete) {			
			if (TCCS_LOGGER.isDebug()) {
				TCCS_LOGGER.debug("\nTSPRequestEntity is attempting to write the full body to output stream.");
			}
			byte[] bytearr = new byte[BYTE_ARRAY_SIZE];
			
			// Read a block of bytes at a time from the content stream.
			int cnt = 0;
            while ((cnt = content.read(bytearr)) >= 0) {
            	
            	// Keep a copy of the bytes in the buffer and pass them on to the output stream.
            	buffer.write(bytearr, 0, cnt);
            	outstream.write(bytearr, 0, cnt);
            	
            }
            
            if (TCCS_LOGGER.isDebug()) {
				TCCS_LOGGER.debug("\nTSPRequestEntity finishes writing the full body to output stream. " + buffer.size() + " bytes were written in total.");
			}			
		}

		// After this, later calls write the buffered copy only.
		bodyComplete = true;		
	}

	/**
	 * Reads the request entity into the buffer as needed and returns an InputStream over the buffered bytes, or null
	 * if nothing was buffered.
	 */
	public InputStream writeRequest() throws IOException {
		
		if (content == null) {
			throw new IllegalStateException("Content must be set before entity is written");
		}
		
		InputStream instream = null;

		// The buffer is filled when the request entity was already read to determine the content length.
		if (buffer.size() > 0 ) {
			if (TCCS_LOGGER.isDebug()) {
				TCCS_LOGGER.debug("\nTSPRequestEntity is writing buffered data to output stream. Current buffer size is: " + buffer.size());
			}			
			// When the body was already complete this is the returned stream; an empty complete
			// body returns null.
			instream = new ByteArrayInputStream(buffer.toByteArray());
		}
		
		askForBody();

		// The request entity has not been read yet.
		if (!bodyComplete) {			
			
			if (TCCS_LOGGER.isDebug()) {
				TCCS_LOGGER.debug("\nTSPRequestEntity is attempting to write the full body to output stream.");
			}

			byte[] bytearr = new byte[BYTE_ARRAY_SIZE];
			
			// Read a block of bytes at a time from the content stream.
			int cnt = 0;
            while ((cnt = content.read(bytearr)) >= 0) {
            	
            	buffer.write(bytearr, 0, cnt);
            }
            
            if (TCCS_LOGGER.isDebug()) {
				TCCS_LOGGER.debug("\nTSPRequestEntity finishes writing the full body to output stream. " + buffer.size() + " bytes were written in total.");
			}									
            
            // Replaces any stream made above, because the buffer now also holds the newly read
            // bytes.
            instream = new ByteArrayInputStream(buffer.toByteArray());
		}

		bodyComplete = true;
		return instream;
	}
	
	/**
	 * Asks for the entity body if not done yet and returns the original content stream of the request entity.
	 */
	public InputStream getInputStream() throws IOException {

		if (content == null) {
			throw new IllegalStateException("Content must be set before entity is written");
		}

		askForBody();
		
		// Returns the raw stream, which bypasses the buffer; bytes read from it are not kept for
		// replay.
		return content;
	}

	
	/**
	 * Asks the client side for the entity body.  This is done only the *first time* bytes are requested 
	 * so as to not block beyond the capacity of the pipe.
	 */
	private void askForBody() throws NonRetryableHttpException {
		
		// Guards the single request to the client; it is set only after the send succeeds, so a
		// failed send is tried again on the next call.
		if (!bodyRequested) {

			try{
				iHand.sendReply(FCCMessage.buildTSPResponseMsg(iHand.getReplyBuffer(), (short) 0x0302,
						    iHand.getSequenceNumber(), (byte)0x10), true);
	
				// Switches the handler to pipe mode after the reply that asks for the body has
				// been sent.
				iHand.setPipeMode(1);
				
			} catch (TCCSException tccse){
				// Wrapped as non-retryable because the body may have been partly requested and
				// cannot be asked for again.
				throw new NonRetryableHttpException("Error asking for request body " + tccse); 
			}
			bodyRequested = true;			
		}
	}	
}
