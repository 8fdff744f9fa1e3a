package com.teamcenter.fms.servercache.proxy.javanet;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.proxy.FSCJavaClientProxyInfo;
import com.teamcenter.fms.servercache.proxy.common.ClientStreamException;
import com.teamcenter.fms.servercache.proxy.common.ProgressInfo;
import com.teamcenter.fms.servercache.proxy.common.RemoteRequestException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerFailException;
import com.teamcenter.fms.servercache.proxy.common.RemoteServerStreamException;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.servercache.proxy.common.StreamUtils;
import com.teamcenter.fms.servercache.proxy.common.UserCancelException;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.Metadata;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FormDataInputStreamFactory;
import com.teamcenter.fms.util.formdata.FormDataInputStreamInterface;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Performs an HTTP upload of a single file to the FMS Server Cache.
 * <p>
 * A new instance is created by each call to getInstance(); the instance holds the state of one request.
 * Its streams are closed before perform() returns.
 */
public final class JavaNetUpload extends JavaNetConnection {
	
	private static final String NAME = "JavaNetUpload";
	private static final Log LOGGER = LogFactory.getLog(JavaNetUpload.class);
	
	private SimpleClientTicket initTicket;
	
    private HttpURLConnection conn;

	// Request headers captured before connecting, passed to the status check
	private Map<String,List<String>> requestHeaders = null;

	// Streams of the connection, closed in close()
    private InputStream is;
    private OutputStream os;
	
	private static String USER_AGENT;
	static {
		String parentAgent = System.getProperty("http.agent");
		if(parentAgent != null) {
			// Append the agent configured for the VM
			USER_AGENT = "FMS-FSCJavaClientProxy-JavaNetUpload/" + FSCJavaClientProxyInfo.getVersion() + " (bd:" + FSCJavaClientProxyInfo.getBuildDate() + ") " + parentAgent.trim();
		} else {
			USER_AGENT = "FMS-FSCJavaClientProxy-JavaNetUpload/" + FSCJavaClientProxyInfo.getVersion() + " (bd:" + FSCJavaClientProxyInfo.getBuildDate() + ") ";
		}
	}

	private MessageDigest digest;
	public void setDigest(final MessageDigest d) { digest = d; }
	
	private int buffSize;
	
	private JavaNetUpload() {}

	/**
	 * Get a new instance of the JavaNetUpload class.
	 * 
	 * @return the instance
	 */
	public static JavaNetUpload getInstance() {
		return new JavaNetUpload();
	}
	
	/**
	 * Use this to perform a upload to the Server Cache.
	 * 
	 * @param policy the FMS Policy data to supply with the request, may be null indicating none available
	 * @param urlStr the URL of the server cache
	 * @param ticket ticket used to control the destination of the operation
	 * @param file the file to be uploaded
	 * @param orgFilename the file name sent to the server
	 * @param progress the progress Object that receives progress information for the transaction
	 * @param fileNumber the fileNumber for progress information
	 * @param numFiles the numFiles for progress information
	 * @return the content of the upload success part of the server's reply
	 * @throws RemoteRequestException if the request failed or the server replied with an unexpected status or content
	 * @throws RemoteServerFailException if the URL is malformed or the connection to the server failed
	 * @throws WebSealProxyException on a WebSeal proxy authentication error
	 * @throws RemoteServerStreamException on an error streaming from the remote server
	 * @throws ClientStreamException on an error streaming from the client
	 * @throws FileNotFoundException if the client could not read the file
	 * @throws UserCancelException if the user has canceled the upload
	 * @throws HttpRetryException if the server asked for the request to be retried
	 */
	public String perform(String policy, final String urlStr, final SimpleClientTicket ticket, final File file, final String orgFilename, final ProgressInfo progress, final int fileNumber, final int numFiles)
			throws RemoteRequestException, RemoteServerFailException, WebSealProxyException, RemoteServerStreamException, ClientStreamException, FileNotFoundException, UserCancelException, HttpRetryException {
		
		super.init(urlStr);
		
		initTicket = ticket;
		buffSize = FSCConstants.getBuffSize();

		InputStream fileInputStream = null;
		
		long metadatasize;
		
		// If a digest is set, metadata is sent after the file
		DigestFormat.Holder digestholder;
		if ( digest != null ) {
			digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, digest);
		}
		else{
			digestholder = null;
		}

		try {
			fileInputStream = new FileInputStream(file);

			URL url = new URL(urlStr);

			logProxySelection();
			
			// Ticket form part
			final ByteArrayOutputStream baos = new ByteArrayOutputStream(buffSize);
			
			JavaNetHelper.writeSimpleFormPart(baos, "FMS_FORMPART_TICKET", initTicket.getEncodedTicketStr());
			
			final ByteArrayInputStream ticketHeadersIS = new ByteArrayInputStream(baos.toByteArray());
			
			// The length is added up from each part before connecting, so the server can be told
			// the exact body size.
			long contentLength = baos.size();
			
			InputStream fileHeaderStream = null;
			InputStream metadataHeaderStream = null;
			Metadata metadata = null;

			final long filesize = file.length();
			
			if(digestholder != null) {
				// Wrapping the stream makes the digest take in the file bytes as they are sent;
				// the metadata is read after the file, once that is done.
				fileInputStream = new DigestInputStream(fileInputStream, digestholder.getMessageDigest());

				final Map<String,String> metamap = new HashMap<String,String>();
				// The metadata records the file GUID and size alongside the digest.
				metamap.put("ticket.guid", ticket.getFileGUID().trim());
				metamap.put("xport.size", String.valueOf(filesize));

				metadata = Metadata.getInstance(digestholder, metamap);
					    	  
							// Metadata form part header
							baos.reset();
							JavaNetHelper.writeMetadataFormPartHeader(baos, metadata.getSize());
							metadataHeaderStream = new ByteArrayInputStream(baos.toByteArray());

							// Without a digest this stays -1 and is passed that way to the file
							// part header.
							metadatasize = metadata.getSize();
							// The metadata part header and its content both count toward the body
							// length.
							contentLength += baos.size() + metadatasize;
			} else {
				metadatasize = -1;
			}
    	  
			// File form part header
			baos.reset();
			JavaNetHelper.writeFileFormPartHeader(baos, orgFilename, filesize, digestholder, metadatasize);
			fileHeaderStream = new ByteArrayInputStream(baos.toByteArray());
			// The file size is read once and used for the length, so the file must not change size
			// during the upload, or the body will not match the length sent.
			contentLength += baos.size() + filesize;
    	  
    	  // Form end boundary
    	  contentLength += JavaNetHelper.getFormBoundaryEndLength();
    	    	  
				conn = (HttpURLConnection) url.openConnection();
				
				conn.setRequestMethod("POST");
				// upload writes a request body
				conn.setDoOutput(true);
				conn.setRequestProperty("User-Agent", USER_AGENT);
				if(policy != null){
					conn.setRequestProperty("X-Policy", policy);
				}
				conn.setRequestProperty("X-Ticket", initTicket.getEncodedTicketStr());
				conn.setRequestProperty("Content-Type", JavaNetHelper.getFormContentType());
				
				// setFixedLengthStreamingMode(int) cannot take lengths over 2 GB, so larger bodies
				// switch to chunked mode.
				if(contentLength <= Integer.MAX_VALUE) {
					// Fixed length streaming only accepts an int here
					conn.setFixedLengthStreamingMode((int)contentLength);
				} else { 
					conn.setChunkedStreamingMode(buffSize);
					// Tell the server the total length of the body
					conn.setRequestProperty("X-FSC-Identity-Length", String.valueOf(contentLength));
				}
				conn.setConnectTimeout(30 * 1000);
				try {
					setCookies(conn);
					// Headers are captured before connect(), because the connection no longer
					// reports them once the request is under way.
					requestHeaders = conn.getRequestProperties();
					conn.connect();
	  
					os = conn.getOutputStream();

					// Dump the ticket form part to the output stream
					StreamUtils.dumpStream(buffSize, ticketHeadersIS, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);
					// Dump the multi-part file header stream to the output stream
					StreamUtils.dumpStream(buffSize, fileHeaderStream, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);
					// Dump the multi-part file body to the output stream
						progress.setCurrFile(fileNumber);
						progress.setFileName(orgFilename);
						// The total for progress is the file content only, not the whole form
						// body.
						progress.setTotalBytes(file.length());
					StreamUtils.dumpStreamWithProgress(buffSize, fileInputStream, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is, progress);
					
					// Dump the metadata stream to the output stream
					if(metadataHeaderStream != null && metadata != null) {
						// The metadata must come after the file body, since the digest holds its
						// final value only once the whole file has been read.
						StreamUtils.dumpStream(buffSize, metadataHeaderStream, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);
						StreamUtils.dumpStream(buffSize, metadata.getInputStream(), StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);
					}
					
					// Dump the form data ending stream to the output stream
					StreamUtils.dumpStream(buffSize, JavaNetHelper.getFormBoundaryEndInputStream(), StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);

					// The status is only read after the whole body is written, since reading it
					// ends the request.
					checkStatus(conn, requestHeaders);
					
					switch(getStatusCode()) {
					case 200:
						// Generate the string result from the Server's reply.
						final String result = parseReplyContent();
						// A 200 reply without exactly one success part falls through to the
						// default case and is treated as a failed request.
						if (result!=null) return result;
					default:
						throw new RemoteRequestException(this);
					}
				} catch (HttpRetryException e) {
					// Let the caller retry
					throw e;
				} catch (IOException e) {
					// Connecting to or exchanging data with the server failed
					throw new RemoteServerFailException(this);
				}
		} catch (MalformedURLException e) {
			// This is a bad URL, there is nothing we can do to recover from the error on re-try
			throw new RemoteServerFailException(this);
		} catch (HttpRetryException e) {
			// Needs to be re-thrown to the caller
			throw e;
		} catch (FileNotFoundException e) {
			// The client could not read the file
			throw e;
		} catch (IOException e) {
			throw new RemoteRequestException(this);
		} finally {
			// The file stream is closed here, apart from the connection streams closed in close().
			if( fileInputStream != null ) try { fileInputStream.close(); } catch (IOException e) {}
			close();
		}
	}
	
	private void close() {
		// Close the output stream
		if (os != null) {
			// Clear the field before closing
			final OutputStream closeStream = os;
			// The field is cleared first so a second close() call does nothing, even when this
			// close throws.
			os = null;
			try {
				closeStream.close();
			} catch (IOException e) {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Error closing JavaNetUpload output stream", e);
				}
			}
		}
		
		if (is != null) {
			// Clear the field before closing
			final InputStream closeStream = is;
			is = null;
			try {
				closeStream.close();
			} catch (IOException e) {
				// Can only log it, no need to throw it.
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Error closing JavaNetUpload input stream", e);
				}
			}
		}
	}
	
	@Override
	public String toString() {
		return NAME;
	}
	
	/**
	 * Make sure we got the success response we expected from the server response.
	 * 
	 * @return the result string, or null if the reply did not contain exactly one result
	 * @throws IOException on stream read error
	 */
	private String parseReplyContent() throws IOException {
		final String contentType = conn.getContentType();
		final InputStream conn_is = conn.getInputStream();
		is = conn_is;

		// What will be returned by this method when it completes a successful parse
		String result = null;

		int numParts = 0;

		FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(conn_is, contentType);
		
		while(fdi.getNextFormData()) {
			// An upload has one result, so a second counted part fails the reply.
			if (numParts >= 1) {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Got more results than we expected!");
				}
				return null;
			}
			
			final String name = fdi.getContentName();

			if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) {
				result = fdi.readLine();
				if (result == null) {
					// A success part with no content still returns an empty string, so null from
					// this method only ever means a wrong part count.
					result = ""; // to ensure it is non-null per parseReplyContent's return.
					if (LOGGER.isErrorEnabled()) {
						LOGGER.error("No content in " + name + " form part!");
					}
				}

				numParts++;
			} else {
				// Ignore unexpected form content
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Unexpected form part: " + name);
				}
			}
		}
		
		// Check to make sure we have enough parts
		if (numParts < 1) {
			if (LOGGER.isErrorEnabled()) {
				LOGGER.error("Didn't get all the results we expected!");
			}
			return null;
		}
		
		return result;
	}

	@Override
	protected Log getLogger() {
		return LOGGER;
	}
	
	@Override
	protected int adjustErrorIndex(int index) {
		// An upload has a single result
		return 0;
	}
}
