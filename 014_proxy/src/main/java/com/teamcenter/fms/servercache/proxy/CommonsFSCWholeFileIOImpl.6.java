package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.i18n.LocaleMessage;
import com.teamcenter.fms.netprobe.NetProbeUtil;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.FSCFailoverException;
import com.teamcenter.fms.servercache.proxy.common.ProxyLogWrapper;
import com.teamcenter.fms.servercache.proxy.common.SimpleClientTicket;
import com.teamcenter.fms.util.DigestFormat;
import com.teamcenter.fms.util.Metadata;
import com.teamcenter.fms.util.authentication.CommonsHttpClientWebSealProxy;
import com.teamcenter.fms.util.authentication.WebSealProxyException;
import com.teamcenter.fms.util.formdata.FormDataInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.HeadMethod;
import org.apache.commons.httpclient.methods.MultipartPostMethod;
import org.apache.commons.httpclient.methods.PutMethod;
import org.apache.commons.httpclient.params.HttpConnectionParams;

public class CommonsFSCWholeFileIOImpl implements InterfaceFSCWholeFileIO, InterfaceFSCStreamIO
{

	/**File service client i18n message localizer**/
	private LocaleMessage localizer = new LocaleMessage(Locale.getDefault());

	public static final int DEFAULT_CONNECT_TIMEOUT;

	private long statusMs = 250;

	private InterfaceHashDetector hashHandler = null;

	private static ProxyLogWrapper logger = null;

	private int activeAllFSC = -1;
	private String[] allFSCs = null;

	private static final Header USER_AGENT;

	private final String uploadDigestType;

	@Override
	public String[] append(String policy, InterfaceFSCWholeFileIOProgress progressIndicator, Object clientObject,
			boolean replaceFile, String[] fscServerURIs, String[] urlEncodedTickets, String[] fullPathToFiles, String textEncoding)
	throws FSCException, FileNotFoundException
	{
		// Tickets and paths must be parallel arrays of the same non-zero length. A null server
		// list is allowed and selects the shared list, but an empty one is refused.
		if(fullPathToFiles == null || fullPathToFiles.length < 1 || urlEncodedTickets == null || urlEncodedTickets.length != fullPathToFiles.length || (fscServerURIs != null && fscServerURIs.length == 0))
		{
			throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}

		// Policy is optional, and when given it is sent unchanged in the X-Policy header and must
		// be exactly 3 characters.
		if(policy != null && policy.length() != 3)
		{
			throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
		}

		// Every element is checked before any upload begins, so a null entry aborts the whole
		// batch without sending anything.
		for(int i = 0; i < urlEncodedTickets.length; i++)
		{
			if(urlEncodedTickets[i] == null || fullPathToFiles[i] == null)
			{
				throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
			}
		}

		String[] results = new String[urlEncodedTickets.length];
		for(int i = 0; i < urlEncodedTickets.length; i++)
		{
			results[i] = appendInternal(policy, progressIndicator, clientObject, replaceFile, fscServerURIs, urlEncodedTickets[i], fullPathToFiles[i], textEncoding, i, urlEncodedTickets.length);
		}

		return results;
	}

	/**
	 * Uploads one file to one server as a multipart POST and returns the destination reported by
	 * the server, or "" when none came back. Errors are collected in fe and thrown after the
	 * connection has been released in finally.
	 */
	private String singleServerAppend(String policy, String fscServerURI, InterfaceFSCWholeFileIOProgress progressIndicator,
			Object clientObject, boolean replaceFile, String urlEncodedTicket, String fullPathToFile, String textEncoding, int fileNumber, int numFiles) throws FSCException, FileNotFoundException, FSCFailoverException, WebSealProxyException
	{
		FSCException fe = null;
		String result = "";

		String targetURL = fscServerURI + "/";
		MultipartPostMethod filePost = null;
		try {
			filePost = new MultipartPostMethod(targetURL);
			filePost.addRequestHeader(USER_AGENT);
			if(policy != null)
			{
				filePost.addRequestHeader("X-Policy", policy);
			}
			if(logger.isInfoEnabled())
			{
				logger.info("Appending " + fullPathToFile + " to " + targetURL);
			}
			filePost.addRequestHeader("X-Ticket", urlEncodedTicket);
			if(replaceFile)
			{
				filePost.addParameter("FMS_FORMPART_REPLACE_FILE", "TRUE");
			}
			filePost.addParameter("FMS_FORMPART_APPEND_TICKET", urlEncodedTicket);

			FMSFilePart filePart = null;
			SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);

			if(ticket == null)
			{
				fe = new FSCException(localizer, fscServerURI, -2,
						FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.getLocalizableMsg(
								SimpleClientTicket.getVersion(urlEncodedTicket)));

				fe.setErrorIndex(fileNumber);
				fe.setErrorCode(FSCConstants.ERROR_UNKNOWN_TICKET_TYPE.errorCode);
				throw fe;
			}
			// Only v100 tickets can be appended. Note that this error uses error index 0, not
			// fileNumber.
			if(!ticket.getVersion().equals("v100"))
			{
				fe = new FSCException
				(localizer, "", FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.httpCode,
						FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.getLocalizableMsg());
				fe.setErrorCode(FSCConstants.ERROR_ONLY_TCENG_TICKETS_ALLOWED_0.errorCode);
				fe.setErrorIndex(0);
				throw fe;
			}
			// Text tickets that are normalized for transport are re-encoded from textEncoding into
			// the ticket's encoding and line termination while they are sent.
			if(ticket.isText() && ticket.isTextNormalizedForTransport())
			{
				FMSTextFilePart ftfp = new FMSTextFilePart("FMS_FORMPART_APPEND_FILEDATA", new File(fullPathToFile));
				filePart = ftfp;
				ftfp.setEncodingInfo(textEncoding, ticket.getTextNormalizedEncoding(), ticket.getTextNormalizedLineTermination());
				if(progressIndicator != null)
				{
					// The cancel exception is built ahead of time so the file part can throw it
					// with the right file index if the user cancels partway through.
					FSCException cancelException = new FSCException
					(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode,
							FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
					cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
					cancelException.setErrorIndex(fileNumber);
					ftfp.setProgressIndicator(progressIndicator, clientObject, fullPathToFile, statusMs, fileNumber, numFiles, cancelException);
				}
				filePost.addPart(ftfp);
			}
			else
			{
				FMSFilePart ffp = new FMSFilePart("FMS_FORMPART_APPEND_FILEDATA", new File(fullPathToFile));
				filePart = ffp;
				if(progressIndicator != null)
				{
					FSCException cancelException = new FSCException
					(localizer, fscServerURI, FSCConstants.ERROR_USER_CANCEL_0.httpCode,
							FSCConstants.ERROR_USER_CANCEL_0.getLocalizableMsg());
					cancelException.setErrorCode(FSCConstants.ERROR_USER_CANCEL_0.errorCode);
					cancelException.setErrorIndex(fileNumber);
					ffp.setProgressIndicator(progressIndicator, clientObject, fullPathToFile, statusMs, fileNumber, numFiles, cancelException);
				}
				filePost.addPart(ffp);
			}

			// A digest is sent only for append with replace, and only when a digest type is
			// configured. If the algorithm is unavailable, the upload goes ahead without a digest.
			if(replaceFile && uploadDigestType != null)
			{
				DigestFormat.Holder digestholder = null;
				try
				{
					digestholder = new DigestFormat.Holder("xport.digest",
							DigestFormat.CERTAINTY.level1,
							MessageDigest.getInstance(this.uploadDigestType));
					if(logger.isInfoEnabled())
					{
						logger.info("Providing " + uploadDigestType + " digest for file append+replace.");
					}
				}
				catch (NoSuchAlgorithmException nsae)
				{
					if(logger.isInfoEnabled())
					{
						logger.info("No digest for file append+replace because " + uploadDigestType + " is not a supported digest algorithm.");
					}

				}

				if(digestholder != null)
				{
					Map<String, String> metadata = new HashMap<String, String>();

					metadata.put("ticket.guid", ticket.getFileGUID().trim());
					// The size of the data as it is transmitted goes into the metadata next to the
					// digest. This can differ from the file on disk after text normalization.
					metadata.put("xport.size", String.valueOf(filePart.lengthOfData()));

					MetadataPart metadataPart = MetadataPart.getInstance(Metadata.getInstance(digestholder, metadata));

					filePart.setMetadataPart(metadataPart);
					// The same holder is shared by the metadata part and the file part's output
					// digest, so the metadata reflects the bytes actually written.
					filePart.setOutputStreamDigest(digestholder);

					filePost.addPart(metadataPart);
				}

			}
			else
			{
				if(logger.isInfoEnabled())
				{
					logger.info("No digest for file append because digests are disabled or this is not a replace operation.");
				}
			}

			HttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);

			int httpStatus;
			try {
				httpStatus = client.executeMethod(filePost);
			}
			catch(java.lang.IllegalArgumentException e)
			{
				throw new FSCFailoverException(e);
			}

			// Must run before the status is checked, because a WebSeal login response has to
			// surface as a WebSealProxyException.
			CommonsHttpClientWebSealProxy.processWebSealResponse(filePost);

			if(httpStatus == 200)
			{
				if(logger.isInfoEnabled())
				{
					logger.info("Append HTTP status OK.");
				}
				int numresults = 0;
				String contentType = filePost.getResponseHeader("Content-Type").getValue();
				InputStream content = filePost.getResponseBodyAsStream();

				if(hashHandler != null)
				{
					Header hashHeader = filePost.getResponseHeader("X-FMS-Master-Hash");
					if(hashHeader != null)
					{
						hashHandler.onHash(fscServerURI, hashHeader.getValue());
					}
				}

				FormDataInputStream fdi = new FormDataInputStream(content, contentType);
				while(fdi.getNextFormData())
				{
					// Only the first RESULT_APPEND_SUCCESS_DEST part counts. Extra parts end
					// reading, and a missing result is only logged, so "" is returned.
					if(numresults < 1)
					{
						String name = fdi.getContentName();
						if("RESULT_APPEND_SUCCESS_DEST".equals(name))
						{
							result = fdi.readLine();
							if(result == null)
							{
								result = "";
								if(logger.isErrorEnabled())
								{
									logger.error("No content in " + name + " form part!");
								}
							}
							numresults++;
						}
						else
						{
							if(logger.isErrorEnabled())
							{
								logger.error("Unexpected form part: " + name);
							}
						}
					}
					else
					{
						if(logger.isErrorEnabled())
						{
							logger.error("Got more results than we expected!");
						}
						break;
					}
				}
				if(numresults < 1)
				{
					if(logger.isErrorEnabled())
					{
						logger.error("Didn't get all the results we expected!");
					}
				}
			}
			else
			{
				fe = generateFSCException(null, fscServerURI, filePost);
				fe.setErrorIndex(fileNumber);

			}
		}
		catch(WebSealProxyException e)
		{
			throw e;
		}
		catch(FSCException e)
		{
			throw e;
		}
		catch(FileNotFoundException e)
		{
			throw e;
		}
		catch(IOException e)
		{
			// An FSCException wrapped in an IOException, such as the user cancel thrown while
			// streaming the file part, is passed through unchanged.
			if(e.getCause() != null && e.getCause() instanceof FSCException)
			{
				fe = (FSCException )e.getCause();
			}
			else
			{
				fe = generateFSCException(e, fscServerURI, filePost);
				fe.setErrorIndex(fileNumber);
			}
		}
		catch(FSCFailoverException e)
		{
			throw e;
		}
		catch(Exception ex)
		{
			fe = generateFSCException(ex, fscServerURI, filePost);
			fe.setErrorIndex(fileNumber);
		}
		finally
		{
			if(filePost != null)
			{
				filePost.releaseConnection();
			}
		}

		if(fe != null)
		{
			throw fe;
		}
		return result;
	}

	/**
	 * A non-null override list always begins at index 0. Otherwise iteration starts from the last
	 * server marked active, and while activeAllFSC is still -1 the iterator is empty.
	 */
	public synchronized FSCIterator getFSCIterator(String[] overrideFSCs) {
		if(overrideFSCs != null)
		{
			return new FSCIterator(overrideFSCs, 0);
		}

		return new FSCIterator(allFSCs, activeAllFSC);
	}

	/**
	 * Updates the active index only when the list is the shared allFSCs array, compared by
	 * identity. Override lists passed by callers never change the shared position.
	 */
	private synchronized void setActiveFSC(String[] fscs, int index){
		if(fscs == allFSCs)
		{
			activeAllFSC = index;
		}
	}

	/**
	 * Walks a server list once, beginning at a start index and wrapping around, for failover.
	 * hasNext() moves the position forward when the current server was already handed out, so
	 * hasNext() and next() each consume a failed server.
	 */
	public final class FSCIterator implements Iterator<String> {
		private final String[] savedFSCs;
		private final int start;
		private int current;
		private boolean currentUsed;

		/**
		 * A startIndex of -1 yields an iterator that is empty from the start, because currentUsed
		 * begins true and every method checks for start == -1.
		 */
		private FSCIterator(String[] fscs, int startIndex) {
			savedFSCs = fscs;
			start = startIndex;
			current = start;
			currentUsed = current == -1;
		}

		@Override
		public boolean hasNext() {
			if(savedFSCs == null || start == -1 || current == -1)
			{
				return false;
			}

			if(!currentUsed)
			{
				return true;
			}
			computeNext();

			return current != -1;
		}

		/**
		 * Records the current position as the shared active index. Later iterators over allFSCs
		 * then begin at the server that last succeeded.
		 */
		public void currentFSCIsActive()
		{
			if(savedFSCs == null || start == -1 || current == -1)
			{
				return;
			}

				CommonsFSCWholeFileIOImpl.this.setActiveFSC(savedFSCs, current);
				if(logger.isInfoEnabled())
				{
					logger.info("FSC " + savedFSCs[current]+  " [" + current + "] is good!");
				}

		}

		public String[] getFSCs()
		{
			return savedFSCs;
		}

		@Override
		public String next(){
			if(savedFSCs == null || start == -1 || current == -1)
			{
				return null;
			}
			if(!currentUsed) {
				currentUsed = true;
				return savedFSCs[current];
			}
			computeNext();
			if(current == -1) {
				return null;
			}
			currentUsed = true;

			return savedFSCs[current];
		}

		/**
		 * Advances one slot with wraparound and marks the iterator exhausted (current = -1) once
		 * it comes back to start. Example: 3 servers, start 1, tries go 1, 2, 0, and the next step
		 * lands on 1 again and ends the iteration.
		 */
		private void computeNext() {
			if(savedFSCs == null || start == -1 || current == -1)
			{
				return;
			}

			//handle failover
			final int last = current;
			current++;
			if(current >= savedFSCs.length)
			{
				current = 0;
			}

			if(logger.isWarnEnabled())
			{
				logger.warn("FSC " + savedFSCs[last] + " [" + last + "] failed, assigning next FSC "
						+ savedFSCs[current]+  " [" + current + "].");
			}

			if(current == start) {
				current = -1;
			}
			else
			{
				currentUsed = false;
			}
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}
	}





	@Override
	public void filesize(String policy, String[] fscServerURIs, String urlEncodedTicket,  long[] strFileSize)
	throws FSCException, FileNotFoundException
	{


		// strFileSize is an out-parameter, and only element 0 is written, so it needs a length of
		// at least 1.
		if(strFileSize == null || urlEncodedTicket == null ) {
			throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}

		if(policy != null && policy.length() != 3)
		{
			throw new IllegalArgumentException("the policy argument was specified, but was not 3 characters long");
		}

		FSCException lastfe = null;
		FSCException criticalfe = null;
		FSCIterator fscIt = getFSCIterator(fscServerURIs);
		// A WebSeal exception gets one immediate retry on the same server. A second WebSeal
		// exception, or a failover exception, moves on to the next server without recording an
		// error.
		while(fscIt.hasNext())
		{
			final String fscServerURI = fscIt.next();
			try
			{
				try
				{
					singleServerFileSize(policy, fscServerURI, urlEncodedTicket, strFileSize);
				}
				catch(WebSealProxyException see)
				{
					//try again (one WebSeal session retry)
					singleServerFileSize(policy, fscServerURI, urlEncodedTicket, strFileSize);
				}

				fscIt.currentFSCIsActive();
				return;
			}
			catch(WebSealProxyException wpe)
			{
				//do nothing
			}
			catch(FSCException e)
			{
				lastfe = e;
				// An error that shouldFailover rejects stops the loop and is rethrown as is. Every
				// other FSCException is kept in lastfe so it can go into the all-servers-failed
				// exception.
				if(!shouldFailover(e))
				{
					criticalfe = e;
					break;
				}
			}
			catch(FSCFailoverException e)
			{
				//do nothing
			}
		}

		if(criticalfe != null)
		{
			throw criticalfe;
		}

		if(logger.isErrorEnabled())
		{
			logger.error("All servers failed with rollover errors.");
		}
		throw generateAllServersFailedFSCException(fscIt.getFSCs(), lastfe);
	}

	private void singleServerFileSize(String policy, String fscServerURI, String urlEncodedTicket, long[] strFileSize) throws FSCException, FSCFailoverException, FileNotFoundException, WebSealProxyException
	{
		int httpStatus = -1;
		FSCException fe = null;

		String targetURL;
		// Adds a trailing slash only when it is missing, so a base URI that already ends with "/"
		// does not produce "//".
		if(!fscServerURI.endsWith("/")) {
			targetURL = fscServerURI + "/";
		}
		else {
			targetURL = fscServerURI;
		}

		HeadMethod headmethod = null;
		try {
			headmethod = new HeadMethod(targetURL);
			headmethod.addRequestHeader(USER_AGENT);

			HttpClient client = DefaultHttpClientFactory.getHttpClient(DEFAULT_CONNECT_TIMEOUT);


			headmethod.addRequestHeader("X-Ticket", urlEncodedTicket);
			if(policy != null)
			{
				headmethod.addRequestHeader("X-Policy", policy);
			}

			try {
				httpStatus = client.executeMethod(headmethod);
			}
			catch(java.lang.IllegalArgumentException e)
			{
				throw new FSCFailoverException(e);
			}
			CommonsHttpClientWebSealProxy.processWebSealResponse(headmethod);

			if(httpStatus == 200) {
				if(logger.isInfoEnabled())
				{
					logger.info("FileSize HTTP status OK.");
				}
				Header contentLengthHeader = headmethod.getResponseHeader("Content-Length");
				String contentLengthStr = contentLengthHeader == null ? null : contentLengthHeader.getValue();
				if (contentLengthStr == null) {
					// A 200 reply without Content-Length is turned into an FSCException by the
					// generic catch below, not returned as size 0.
					throw new Exception("Missing Content-Length");
				} else {
					strFileSize[0] = Long.parseLong(contentLengthStr);
				}
			}
			else if(httpStatus == 204) {
				// file size = 0 bytes
				strFileSize[0] = 0;
			}
			else {
				fe = generateFSCException(null, fscServerURI, headmethod);
			}
		}
		catch(WebSealProxyException wpe)
		{
			throw wpe;
		}
		catch(FileNotFoundException e)
		{
			throw e;
		}
		catch(FSCFailoverException e)
		{
			throw e;
		}
		catch(Exception ex)
		{
			if(logger.isErrorEnabled())
			{
				logger.error("Exception: " + ex.getMessage());
			}
			fe = generateFSCException(ex, fscServerURI, headmethod);
		}
		finally
		{
			if(headmethod != null)
			{
				headmethod.releaseConnection();
			}
		}

		if(fe != null)
		{
			throw fe;
		}
	}

	public NetProbeUtil.NetProbeResponseData performNetProbe(String fscServerURI,
			String urlEncodedTicket, int reqSize, int respSize) throws FSCException,
	FSCFailoverException, WebSealProxyException {

		FSCException fe = null;

		// Request and response sizes must both be positive, and only admin tickets are accepted.
		if(urlEncodedTicket == null || reqSize <= 0 || respSize <= 0){
			throw new IllegalArgumentException("a required argument was null or array arguments were not symmetric");
		}

		SimpleClientTicket ticket = SimpleClientTicket.getInstance(urlEncodedTicket, true);
		if(ticket == null || !ticket.isAdmin()) {
			throw new IllegalArgumentException("Admin ticket is not supplied");
		}

		String targetURL = fscServerURI + "/";

		PutMethod put = null;
		try {
			put = new PutMethod(targetURL);
			put.addRequestHeader(USER_AGENT);
			put.addRequestHeader("X-Ticket", urlEncodedTicket);

			NetProbeUtil.NetProbeRequestEntity netprobeentity = NetProbeUtil.generateNetProbeRequest(reqSize, respSize);

			put.setRequestEntity(netprobeentity);

			// Uses a blocking client with TCP_NODELAY, presumably so Nagle batching does not
			// distort the probe's timing.
			HttpClient client = DefaultHttpClientFactory.getBlockingHttpClient(DEFAULT_CONNECT_TIMEOUT);

			HttpConnectionParams params = client.getHttpConnectionManager().getParams();
			params.setTcpNoDelay(true);

			int httpStatus;
			try {
				httpStatus = client.executeMethod(put);
			}
			catch(java.lang.IllegalArgumentException e)
			{
				throw new FSCFailoverException(e);
			}

			CommonsHttpClientWebSealProxy.processWebSealResponse(put);

			if(httpStatus != 200){
				fe = generateFSCException(null, fscServerURI, put);
				fe.setErrorIndex(0);
				throw fe;
			}

			NetProbeUtil.NetProbeResponseData result = NetProbeUtil.handleNetProbeResponse(
					netprobeentity, put.getResponseBodyAsStream());

			return result;


		}
		catch(WebSealProxyException wpe)
		{
			throw wpe;
		}
		catch(FSCFailoverException e)
		{
			throw e;
		}
		catch(FSCException e)
		{
			throw e;
		}
		catch(Exception ex)
		{
			fe = generateFSCException(ex, fscServerURI, put);
			fe.setErrorIndex(0);
			throw fe;
		}
		finally
		{
			if(put != null)
			{
				put.releaseConnection();
			}
		}
	}

}
