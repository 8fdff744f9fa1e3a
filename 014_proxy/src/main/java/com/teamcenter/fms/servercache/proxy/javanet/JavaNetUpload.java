/*
 * Uploads one file as a multipart POST made of a ticket part, a file part header followed by the
 * file bytes, an optional metadata part and the closing boundary, then reads a single destination
 * string from the reply. perform computes the exact body length before connecting so it can use
 * fixed-length streaming, and falls back to chunked mode when the length exceeds
 * Integer.MAX_VALUE. If setDigest was called before perform, the file is read through a
 * DigestInputStream and the metadata part is streamed only after every file byte has passed
 * through the digest. parseReplyContent accepts exactly one success part. The file stream and the
 * connection streams are closed in perform's finally block.
 */
package com.teamcenter.fms.servercache.proxy.javanet;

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

final public class JavaNetUpload extends JavaNetConnection {
	private static final String NAME = "JavaNetUpload";
	private static final Log LOGGER = LogFactory.getLog(JavaNetUpload.class);

	private SimpleClientTicket initTicket;
	private HttpURLConnection conn;
	private Map<String, List<String>> requestHeaders = null;
	private InputStream is;
	private OutputStream os;
	private static String USER_AGENT;
	/**
	 * Optional; when null, perform sends no metadata part and tells the file header so by passing
	 * a metadata size of -1.
	 */
	private MessageDigest digest;

	static {
		String parentAgent = System.getProperty("http.agent");
		if (parentAgent != null) {
			USER_AGENT = "FMS-FSCJavaClientProxy-" + NAME + "/" +  FSCJavaClientProxyInfo.getVersion() + " (bd:" + FSCJavaClientProxyInfo.getBuildDate() + ") " + parentAgent.trim();
		} else {
			USER_AGENT = "FMS-FSCJavaClientProxy-" + NAME + "/" + FSCJavaClientProxyInfo.getVersion() + " (bd:" + FSCJavaClientProxyInfo.getBuildDate() + ") ";
		}
	}

	private JavaNetUpload() {
		super();
	}

	public static JavaNetUpload getInstance() {
		return new JavaNetUpload();
	}

	public void setDigest(MessageDigest d) {
		this.digest = d;
	}

	/**
	 * Returns the destination string from the reply. HttpRetryException and FileNotFoundException
	 * reach the caller unchanged, and other I/O failures are mapped to RemoteServerFailException
	 * or RemoteRequestException.
	 */
	public String perform(String policy, String urlStr, SimpleClientTicket ticket, File file, String orgFilename, ProgressInfo progress, int fileNumber, int numFiles)
	        throws RemoteRequestException, RemoteServerFailException, WebSealProxyException, RemoteServerStreamException, ClientStreamException, FileNotFoundException,
	        UserCancelException, HttpRetryException {

		super.init(urlStr);

		initTicket = ticket;

		DigestFormat.Holder digestholder = null;
		if (digest != null) {
			digestholder = new DigestFormat.Holder("xport.digest", DigestFormat.CERTAINTY.level1, digest);
		} else {
			digestholder = null;
		}

		InputStream fileInputStream = null;
		try {
			// Opened first, so a missing file fails as FileNotFoundException before any connection
			// is made.
			fileInputStream = new FileInputStream(file);
			URL url = new URL(urlStr);
			logProxySelection();

			ByteArrayOutputStream baos = new ByteArrayOutputStream(JavaNetHelper.BUFF_SIZE);
			JavaNetHelper.writeSimpleFormPart(baos, "FMS_FORMPART_TICKET", initTicket.getEncodedTicketStr());
			ByteArrayInputStream ticketHeadersIS = new ByteArrayInputStream(baos.toByteArray());

			// Get the lengths of the headers and content. This is used to determine
			// whether we need to do fixed-length or chunked streaming.
			long contentLength = baos.size();
			InputStream fileHeaderStream = null;
			InputStream metadataHeaderStream = null;
			Metadata metadata = null;

			// Measured once and used for the metadata size entry, the file part header and the
			// body length, so all three agree.
			long filesize = file.length();
			long metadatasize;
			if (digestholder != null) {
				// Wrapping means the digest is updated as the upload reads the file, with no
				// separate pass over it.
				fileInputStream = new DigestInputStream(fileInputStream, digestholder.getMessageDigest());

				Map<String, String> metamap = new HashMap<String, String>();
				metamap.put("ticket.guid", ticket.getFileGUID().trim());
				metamap.put("xport.size", String.valueOf(filesize));
				metadata = Metadata.getInstance(digestholder, metamap);

				baos.reset();
				JavaNetHelper.writeMetadataFormPartHeader(baos, metadata.getSize());
				metadataHeaderStream = new ByteArrayInputStream(baos.toByteArray());
				metadatasize = metadata.getSize();

				// Example without a digest: a 200-byte ticket part, a 150-byte file header, a
				// 1000-byte file and a 40-byte end boundary give 1390. With a digest, the metadata
				// header bytes and the metadata size are added as well.
				contentLength += baos.size() + metadatasize;
			} else {
				metadatasize = -1;
			}

			// Reusing the buffer is fine because the previous part's bytes were already copied
			// into its own ByteArrayInputStream.
			baos.reset();
			JavaNetHelper.writeFileFormPartHeader(baos, orgFilename, filesize, digestholder, metadatasize);
			fileHeaderStream = new ByteArrayInputStream(baos.toByteArray());

			contentLength += baos.size() + filesize;

			contentLength += JavaNetHelper.getFormBoundaryEndLength();

			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("User-Agent", USER_AGENT);
			if (policy != null) {
				conn.setRequestProperty("X-Policy", policy);
			}
			conn.setRequestProperty("X-Ticket", initTicket.getEncodedTicketStr());
			conn.setRequestProperty("Content-Type", JavaNetHelper.getFormContentType());

			// Fixed-length mode takes an int; a larger body, such as a 3 GB file, is chunked and
			// its true length goes in the X-FSC-Identity-Length header.
			if (contentLength <= Integer.MAX_VALUE) {
				conn.setFixedLengthStreamingMode((int) contentLength);
			} else {
				conn.setChunkedStreamingMode(JavaNetHelper.BUFF_SIZE);
				conn.setRequestProperty("X-FSC-Identity-Length", String.valueOf(contentLength));
			}

			conn.setConnectTimeout(30000);

			try {

				setCookies(conn);
				// Read before connect, since HttpURLConnection refuses to return request
				// properties once connected.
				requestHeaders = conn.getRequestProperties();

				conn.connect();
				os = conn.getOutputStream();

				// The write order must produce exactly contentLength bytes; in fixed-length mode
				// HttpURLConnection raises an IOException when the written byte count differs from
				// the declared length.
				StreamUtils.dumpStream(JavaNetHelper.BUFF_SIZE, ticketHeadersIS, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);

				StreamUtils.dumpStream(JavaNetHelper.BUFF_SIZE, fileHeaderStream, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);

				// Progress is primed with this file's number, name and size before the copy that
				// reports into it.
				progress.setCurrFile(fileNumber);
				progress.setFileName(orgFilename);
				progress.setTotalBytes(file.length());
				StreamUtils.dumpStreamWithProgress(JavaNetHelper.BUFF_SIZE, fileInputStream, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is, progress);

				if (metadataHeaderStream != null && metadata != null) {
					StreamUtils.dumpStream(JavaNetHelper.BUFF_SIZE, metadataHeaderStream, StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);
					StreamUtils.dumpStream(JavaNetHelper.BUFF_SIZE, metadata.getInputStream(), StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);
				}

				StreamUtils.dumpStream(JavaNetHelper.BUFF_SIZE, JavaNetHelper.getFormBoundaryEndInputStream(), StreamUtils.IS_LOC.CLIENT, os, StreamUtils.OS_LOC.REMOTE, is);

				checkStatus(conn, requestHeaders);

				switch (getStatusCode()) {
				case 200:
					String result = parseReplyContent();
					if (result != null) {
						return result;
					}
					break;
				default:
					break;
				}
				throw new RemoteRequestException(this);
			} catch (HttpRetryException hre) {
				throw hre;
			} catch (IOException io) {
				throw new RemoteServerFailException(this);
			}
		} catch (MalformedURLException mfu) {
			throw new RemoteServerFailException(this);
		} catch (HttpRetryException hre) {
			throw hre;
		} catch (FileNotFoundException fnf) {
			throw fnf;
		} catch (IOException io) {
			throw new RemoteRequestException(this);
		} finally {
			// Closing the wrapper also closes the underlying FileInputStream when a digest was
			// used.
			if (fileInputStream != null) {
				try {
					fileInputStream.close();
				} catch (IOException io) {
					// ignore
				}
			}
			close();
		}

	}

	private void close() {
		OutputStream closeStream;
		if (os != null) {
			closeStream = os;
			os = null;
			try {
				closeStream.close();
			} catch (IOException io) {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Error closing JavaNetUpload output stream", io);
				}
			}
		}
		InputStream closeIS;
		if (is != null) {
			closeIS = is;
			is = null;
			try {
				closeIS.close();
			} catch (IOException io) {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Error closing JavaNetUpload input stream", io);
				}
			}
		}
	}

	@Override
	public String toString() {
		return NAME;
	}

	/**
	 * Returns null when no success part arrives or when a second one follows, which makes perform
	 * throw. A success part with no line yields "", so the upload still counts as done. Parts with
	 * other names are logged and skipped: the parts unknown, success(vol1) give "vol1".
	 */
	private String parseReplyContent() throws IOException {

		int numExpectedResults = 1;

		String contentType = conn.getContentType();
		is = conn.getInputStream();

		String result = null;
		FormDataInputStreamInterface fdi = FormDataInputStreamFactory.newInstance(is, contentType);

		int numParts = 0;
		while (fdi.getNextFormData()) {
			if (numParts >= numExpectedResults) {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Got more results than we expected!");
				}
				return null;
			}

			String name = fdi.getContentName();
			if ("RESULT_UPLOAD_SUCCESS_DEST".equals(name)) {
				result = fdi.readLine();
				if (result == null) {
					result = "";
					if (LOGGER.isErrorEnabled()) {
						LOGGER.error("No content in " + name + " form part!");
					}
				}
				numParts++;
			} else {
				if (LOGGER.isErrorEnabled()) {
					LOGGER.error("Unexpected form part: " + name);
				}

			}
		}

		if (numParts < numExpectedResults) {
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
		return 0;
	}

}
