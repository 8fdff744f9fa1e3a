/*
 * Fetches file content from a file server over HTTP with Apache Commons HttpClient, and uploads or
 * rolls back files through a separate whole-file IO helper. Range reads are widened to whole
 * 16384-byte blocks: each block is stored in the local segment cache when one is given, then the
 * requested slice is passed to the request context. Whole-file downloads stream into a local file,
 * resuming binary files from their current length. Every HTTP reply first goes through
 * checkResponseCode, which reports config hash changes and turns status codes into typed
 * exceptions. getLength and reconnect send HEAD and ping requests, and reconnect clears the
 * inherited down flag.
 */
package com.teamcenter.fms.clientcache.fsccomm;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.FMSClientCacheInfo;
import com.teamcenter.fms.clientcache.FileRange;
import com.teamcenter.fms.clientcache.InterfaceHashChangeHandler;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.exception.FSCFailoverException;
import com.teamcenter.fms.clientcache.exception.NoContentException;
import com.teamcenter.fms.clientcache.exception.ServerDownException;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.FCCProxyClientFactory;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.InterfaceFSCWholeFileIO;
import com.teamcenter.fms.clientcache.requests.InterfaceWholeFileContext;
import com.teamcenter.fms.clientcache.requests.RandomAccessHandler;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.zip.GZIPInputStream;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.HeadMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * Server address, down flag and hash comparison come from FSCDataReader through getFSCAddress,
 * isDown, setDownFlag and didHashChange. Each HTTP call gets a client from FCCProxyClientFactory
 * and releases its method's connection in a finally block.
 */
public class FSCLanReader extends FSCDataReader
{
	/**
	 * Static, so one progress object is shared by uploads from every instance of this class.
	 */
	private static FSCUploadWholeFileIOProgressImpl fscwfiopi = new FSCUploadWholeFileIOProgressImpl ();
	/**
	 * Set from the constructor argument; getDataPrivate refuses to run when it is null.
	 */
	private final CacheManager cm;
	/**
	 * Bound to this reader's server address in the constructor; sendFile and rollbackFile both go
	 * through it.
	 */
	private InterfaceFSCWholeFileIO cfwfii = new CommonsFSCWholeFileIOImpl ();
	public static final String HTTP_REQ_HEADER_ACCEPT_ENCODING = "Accept-Encoding";
	public static final String HTTP_REPLY_HEADER_CONTENT_ENCODING = "Content-Encoding";
	/**
	 * Starts true but the constructor always overwrites it. When true, the GET paths ask for gzip,
	 * and any gzip reply is unwrapped whichever way this is set.
	 */
	private boolean compress = true;

	public FSCLanReader (CacheManager cacheMgr, String serverName, boolean useCompression)
	{		
		super(cacheMgr, serverName);
		compress = useCompression;
		cm = cacheMgr;
		// If init fails, the error is only logged and the object is still built, so a later upload
		// or rollback runs against a helper whose init did not succeed.
		try
		{
			cfwfii.init (getFSCAddress ());
		}
		catch (FSCException fsce)
		{
			FCCLogger.log (Level.SEVERE, "Error initializing FSCLanReader for address: " + getFSCAddress (),
						   fsce);
		}
	}

	/**
	 * Builds two ranges from the caller's chunk: proxyRange is what the caller asked for, and
	 * cacheRange is the same span widened to block edges for the HTTP request. With chunk start
	 * 20000, lTarget 30000 and endBlock 1, proxyRange is 20000..30000 and cacheRange is
	 * 16384..32768.
	 */
	@Override
	public long getData (InterfaceHashChangeHandler hashBack, RandomAccessHandler context, long lTarget, int endBlock)
	throws Exception
	{
		long proxyRangeStart = context.getChunkInfo ().getStart ();
		FileRange proxyRange = new FileRange (proxyRangeStart, (int) (lTarget - proxyRangeStart));
		// Integer division rounds the start down to a block boundary, e.g. 20000 / 16384 * 16384 =
		// 16384.
		long cacheRangeStart = proxyRange.getStart () / 16384L * 16384L;
		// endBlock is a zero-based block index, so the end is exclusive: block 1 ends at 32768.
		long cacheRangeEnd = (endBlock + 1) * 16384L;
		FileRange cacheRange = new FileRange (cacheRangeStart, (int) (cacheRangeEnd - cacheRangeStart));
		ReplyHandler iHand = context.getReplyHandler ();
		ByteBuffer bbData = iHand.getDataBuffer ();
		// The buffer is reset here, and again before every block read, so no earlier data is left
		// in it.
		bbData.clear ();
		return getDataProtected (hashBack, cacheRange, context, proxyRange, endBlock);
	}

	/**
	 * Overridable step between getData and the HTTP fetch; this version passes the instance
	 * compress setting.
	 */
	protected long getDataProtected (InterfaceHashChangeHandler hashBack, FileRange cacheRange,
									 RandomAccessHandler context, FileRange proxyRange, int endBlock)
	throws Exception
	{
		return getDataPrivate (hashBack, cacheRange, context, proxyRange, endBlock, compress);
	}

	/**
	 * Sends one ranged GET for cacheRange and loops block by block: readFromStream fills the
	 * buffer, writeToFMSCache stores it and passes the wanted slice on, and both ranges move their
	 * starts forward. Returns the file size, or -1 if no size header came back. Both ranges are
	 * changed in place.
	 */
	private long getDataPrivate (InterfaceHashChangeHandler hashBack, FileRange cacheRange,
								 RandomAccessHandler context, FileRange proxyRange, int endBlock, boolean useCompression)
	throws Exception
	{
		int httpStatus = -1;
		long lFileSize = -1;
		InputStream is = null;
		GetMethod getMethod = null;
		ReplyHandler iHand = context.getReplyHandler ();
		FMSCache cache = context.getCache ();
		FCCFileInfo ffi = context.getFileInfo ();
		String policy = context.getPolicy ();
		FCCTicket tix = context.getTix ();
		String strGuid = tix.getFileGUID ();
		try
		{
			// Without a cache manager no request is sent; the call fails with code 108.
			if (cm == null)
			{
				if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_SEVERE_INT)
				{
					FCCLogger.severe ("Cache Manager missing in FSCDataReader!");
				}
				throw new ClientRequestException (108, "ERROR_STRING_BUFFER_ERROR");
			}
			// If we request data past the end of the file, return.
			lFileSize = ffi.getFileSize ();
			// Only applies when the size is already known; a negative size means unknown and lets
			// the request go ahead.
			if (proxyRange.getStart () >= lFileSize && lFileSize >= 0)
			{
				return lFileSize;
			}
			// If the requested range is empty, return the file length.
			if (cacheRange.getStart () == cacheRange.getEnd ())
			{
				// The size is not cached yet, so a HEAD request through getLength fetches it.
				if (lFileSize < 0)
				{
					lFileSize = getLength (hashBack, ffi, iHand);
				}
				return lFileSize;
			}
			try
			{
				try
				{
					HttpClient httpClient = FCCProxyClientFactory.getInstance ();
					getMethod = new GetMethod (getFSCAddress ());
					HttpMethodParams methodParams = getMethod.getParams ();
					// Turns off the Expect: 100-continue handshake; the same setting is used on
					// every request this class builds.
					methodParams.setParameter (HttpMethodParams.USE_EXPECT_CONTINUE, false);
					methodParams.setParameter (HttpMethodParams.USER_AGENT, FMSClientCacheInfo.getUserAgent ());
					getMethod.setParams (methodParams);
					getMethod.setRequestHeader ("User-Agent", FMSClientCacheInfo.getUserAgent ());
					// HTTP byte ranges include their last byte and cacheRange's end is exclusive,
					// so 16384..32768 becomes "bytes=16384-32767".
					getMethod.setRequestHeader ("Range",
							"bytes=" + cacheRange.getStart () + "-" + (cacheRange.getEnd () - 1));
					getMethod.setRequestHeader ("X-Policy", policy);
					getMethod.setRequestHeader ("X-Ticket", tix.toString ());
					if (useCompression)
					{
						getMethod.addRequestHeader (HTTP_REQ_HEADER_ACCEPT_ENCODING, "gzip");
					}
					if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT)
					{
						FCCLogger.trace ("FSC: HTTP GET GUID " + tix.getFileGUID () + " Range " + cacheRange.getStart ()
										 + "-" + (cacheRange.getEnd () - 1));
					}
					httpStatus = httpClient.executeMethod (getMethod);
					// Must run before the body is read: error statuses become exceptions here, and
					// 204 or 416 raise the NoContentException handled below.
					checkResponseCode (hashBack, httpStatus, getMethod);
					is = getMethod.getResponseBodyAsStream ();
					Header encodingHeader = getMethod.getResponseHeader (HTTP_REPLY_HEADER_CONTENT_ENCODING);
					// Wraps the stream only when the server says it used gzip, so a server that
					// ignores Accept-Encoding still works.
					if (encodingHeader != null && encodingHeader.getValue ().indexOf ("gzip") != -1)
					{
						is = new GZIPInputStream (is, FSCConstants.getBuffSize ());
					}
					// The size from the reply is written back to the file info, so later calls can
					// skip this fetch or return early without a request.
					lFileSize = getResponseHeaderFileSize (getMethod);
					ffi.setFileSize (lFileSize);
					if (lFileSize > 0)
					{
						// Trims both ranges at the real end of the file. With size 25000,
						// cacheRange 16384..32768 becomes 16384..25000 and proxyRange 20000..30000
						// becomes 20000..25000, so the last block read may be short without being
						// an error.
						if (cacheRange.getEnd () > lFileSize)
						{
							cacheRange.truncateEnd (lFileSize);
						}
						if (proxyRange.getEnd () > lFileSize)
						{
							proxyRange.truncateEnd (lFileSize);
						}
					}
					// Read into the reply handler's data buffer.
					ByteBuffer bbData = iHand.getDataBuffer ();
					// Each pass handles one block. It stops once proxyRange's start reaches the
					// end of cacheRange, or when the reply handler is shut down.
					while (proxyRange.getStart () < cacheRange.getEnd () && !iHand.isShutdown ())
					{
						int total = readFromStream (is, bbData, cacheRange, lFileSize, ffi);
						try
						{
							// The returned value is the end of the block just handled. Both ranges
							// start there next, so after the first block the data is block-aligned
							// and the buffer offset drops to 0.
							long newStart = writeToFMSCache (cache, bbData, context, cacheRange, total, proxyRange,
															 strGuid, lFileSize);
							proxyRange.cropStart (newStart);
							cacheRange.cropStart (proxyRange.getStart ());
						}
						catch (IOException ioe)
						{
							// A cache or context write failure is reported as
							// ClientRequestException 603 with the client-connection message.
							throw new ClientRequestException (603, LocalizableMessage.placeMsgParams ("ERROR_STRING_CLIENT_CONNECTION",
									ExceptionCauseFinder.describeCause (ioe)));
						}
					}
					// We are done!
					return lFileSize;
				}
				catch (IOException ioe)
				{
					if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
					{
						FCCLogger.warning ("TCCS transport Exception detected.  For transport error details, edit "
										   + "FMS_HOME/log4j.xml and set the TCCS logging level to debug.");
						FCCLogger.warning (ExceptionCauseFinder.getStackTraceAsString (ioe));
					}
					if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
					{
						FCCLogger.warning ("Server " + getFSCAddress () + " down: "
										   + ExceptionCauseFinder.describeCause (ioe));
					}
					// Any other IOException from the request or stream read is reported as
					// ServerDownException 105 after logging.
					throw new ServerDownException (105, LocalizableMessage.placeMsgParams ("ERROR_STRING_NETWORK_ERROR",
							ExceptionCauseFinder.describeCause (ioe)));
				}
				catch (NoContentException nce)
				{
					// This may have been EOF, or it may have just been a range request error.
					// If the length was in the head, we can set it.
					is = null;
					// Reads the size from the error reply's headers. With no size header there is
					// nothing to report, so the original exception goes back to the caller.
					lFileSize = getResponseHeaderFileSize (getMethod);
					if (lFileSize < 0)
					{
						throw nce;
					}
					ffi.setFileSize (lFileSize);
					if (cache != null)
					{
						synchronized (cache)
						{
							// Holds both the object monitor and the cache's own lock while the
							// file entry is recorded, and unlocks in a finally block so a failed
							// addFile cannot leave the cache locked.
							cache.lock ();
							try
							{
								cache.addFile (strGuid, lFileSize);
							}
							finally
							{
								cache.unlock ();
							}
						}
					}
					// Only a request starting exactly at EOF is answered with the file size;
					// otherwise rethrow.
					if (proxyRange.getStart () != lFileSize)
					{
						throw nce;
					}
					return lFileSize;
				}
			}
			finally
			{
				is = closeInputStream (is);
				// Runs on success and on every exception: the body stream is closed, and the file
				// info's setWrc is called with two nulls.
				ffi.setWrc (null, null);
			}
		}
		finally
		{
			// The connection is released only after the stream has been closed, in the outer
			// finally.
			if (getMethod != null)
			{
				getMethod.releaseConnection ();
			}
		}
	}

	/**
	 * Closes the stream, if any, then runs cleanup. Always returns null so callers can clear their
	 * reference in the same statement. An IOException from close or cleanup is not passed on.
	 */
	@Override
	public InputStream closeInputStream (InputStream is)
	{
		try
		{
			if (is != null)
			{
				is.close ();
			}
			cleanup ();
		}
		catch (IOException ioex)
		{ }
		return null;
	}

	/**
	 * Flushes before closing so buffered bytes, including those held by an encoding wrapper, reach
	 * the file. Returns null for the same reassignment pattern as closeInputStream.
	 */
	@Override
	public OutputStream closeOutputStream (OutputStream os)
	{
		try
		{
			if (os != null)
			{
				os.flush ();
				os.close ();
			}
		}
		catch (IOException ioe)
		{ }
		return null;
	}

	/**
	 * Fills the buffer's backing array with up to one 16384-byte block, reading repeatedly because
	 * one read may return fewer bytes. The buffer must be array-backed with at least 16384 bytes.
	 * Returns the number of bytes read.
	 */
	protected int readFromStream (InputStream is, ByteBuffer bbData, FileRange cacheRange, long lFileSize,
								  FCCFileInfo ffi)
	throws Exception
	{
		int count = 0;
		int total = 0;
		bbData.clear ();
		byte[] b = bbData.array ();
		// Fill a whole block unless the stream ends first.
		do
		{
			// Each read asks only for the room left in the block, so total never goes past 16384.
			count = is.read (b, total, 16384 - total);
			if (count <= 0)
			{
				if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_FINER_INT)
				{
					String msg = "FSC: InputStream.read() returned " + count + "!";
					FCCLogger.finer (msg);
				}
				break;
			}
			total += count;
			// Keeping the position equal to total lets the later flip set the limit to exactly the
			// bytes read.
			bbData.position (total);
		}
		while (total < 16384 && count > 0);
		// A short block that does not end at the file size is an error.
		if (count <= 0 && total != 16384 && cacheRange.getStart () + total != lFileSize)
		{
			// A short last block is allowed only when it ends at the file size. Starting at 16384
			// with size 25000, 8616 bytes gives 25000 and passes; 8000 bytes throws code 207.
			throw new ClientRequestException (207,
											  LocalizableMessage.placeMsgParams ("ERROR_STRING_NETWORK_ERROR", "Unexpected EOF"));
		}
		return total;
	}

	/**
	 * Stores a full or partial block in the segment cache under its block-aligned offset, then
	 * passes only the requested part to context.onBuffer. Returns the exclusive end of the block,
	 * which getDataPrivate uses to move both ranges forward.
	 */
	protected long writeToFMSCache (FMSCache cache, ByteBuffer bbData, RandomAccessHandler context,
									FileRange cacheRange, int total, FileRange proxyRange, String strGuid,
									long lFileSize)
	throws Exception
	{
		// Switches the buffer from filling to reading, with limit at the bytes read.
		bbData.flip ();
		// In case the buffer contains more data than we want, buffer offset is the offset in
		// the buffer where the data we want starts. It may be zero.
		int iBufOffset = (int) (proxyRange.getStart () % 16384L);
		// For proxyRange start 20000 the offset is 20000 % 16384 = 3616, skipping the bytes before
		// the caller's start.
		if (cache != null)
		{
			try
			{
				// A cache write failure is only logged. The data is still delivered to the
				// context, so the caller gets its bytes even when they are not cached.
				cache.writeBlock (strGuid, lFileSize, cacheRange.getStart (), total, bbData);
			}
			catch (FMSException fmse)
			{
				fmse.printStackTrace ();
				if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
				{
					FCCLogger.warning ("Error " + fmse.getErrorCode () + "(" + fmse.getMessage () +
									   ") writing data to segment cache.\n  GUID '" + strGuid + "', offset " +
									   cacheRange.getStart () + ", length " + total + ".");
				}
			}
			// Runs only when a cache exists, leaving position 0 and limit at capacity. onBuffer is
			// always given its offset and length explicitly.
			bbData.clear ();
		}
		// Send the data to the application response handler.
		if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_FINER_INT)
		{
			FCCLogger.finer ("FSC: Processing FSC bytes " + proxyRange.getStart () + "-"
							 + (proxyRange.getStart () + total - 1) + " (size " + total + ")");
		}
		// If the block reaches past what the caller asked for, only the caller's length is
		// delivered. With block 16384..32768 and proxyRange 20000..30000, that is 10000 bytes from
		// offset 3616; otherwise the rest of the block after the offset is delivered.
		if (cacheRange.getStart () + total > proxyRange.getEnd ())
		{
			context.onBuffer (bbData, iBufOffset, proxyRange.getLength ());
		}
		else
		{
			context.onBuffer (bbData, iBufOffset, total - iBufOffset);
		}
		return cacheRange.getStart () + total;
	}

	/**
	 * Returns the total file size from the first size header found, or -1 if none is present.
	 */
	@Override
	protected long getResponseHeaderFileSize (HttpMethod httpMethod)
	throws Exception
	{
		// Header order sets priority; the two X-FSC headers come before the standard ones. For a
		// range value like "bytes 0-99/1000", the text after the slash is parsed, giving 1000. A
		// non-numeric value throws NumberFormatException.
		Header header = httpMethod.getResponseHeader ("X-FSC-Identity-Range");
		if (header != null)
		{
			String strContentRange = header.getValue ();
			int i = strContentRange.indexOf ("/");
			strContentRange = strContentRange.substring (i + 1);
			return Long.parseLong (strContentRange);
		}
		header = httpMethod.getResponseHeader ("X-FSC-Identity-Length");
		if (header != null)
		{
			return Long.parseLong (header.getValue ());
		}
		header = httpMethod.getResponseHeader ("Content-Range");
		if (header != null)
		{
			String strContentRange = header.getValue ();
			int i = strContentRange.indexOf ("/");
			strContentRange = strContentRange.substring (i + 1);
			return Long.parseLong (strContentRange);
		}
		header = httpMethod.getResponseHeader ("Content-Length");
		if (header != null)
		{
			return Long.parseLong (header.getValue ());
		}
		return -1;
	}

	/**
	 * Downloads the whole file to fileName, using the instance compress setting.
	 */
	@Override
	public long getFile (InterfaceHashChangeHandler hashBack, InterfaceFileSizeInformer informer,
						 ReplyHandler iHand, InterfaceWholeFileContext context, String fileName)
	throws Exception
	{
		return getFilePrivate (hashBack, informer, iHand, context, fileName, compress);
	}

	/**
	 * Streams the reply body into the destination file and sends progress through the reply
	 * handler. Returns the number of bytes written. For text files that is the count from the
	 * encoding stream, which may differ from the bytes received. bStarted decides whether a
	 * failure deletes the file.
	 */
	private long getFilePrivate (InterfaceHashChangeHandler hashBack, InterfaceFileSizeInformer informer,
								 ReplyHandler iHand, InterfaceWholeFileContext context, String fileName, boolean useCompression)
	throws Exception
	{
		long offset = 0;
		long target = -1;
		OutputStream os = null;
		FMSEncodingStream textOs = null;
		InputStream is = null;
		boolean bStarted = false;
		int httpStatus = -1;
		HttpMethod getMethod = null;
		FCCFileInfo ffi = context.getFileInfo ();
		String policy = context.getPolicy ();
		FCCTicket tix = ffi.getTix ();
		try
		{
			File fDest = new File (fileName);
			// Leave room for the message headers.
			int maxDataSize = iHand.getMaxBufferSize () - 12 - 12;
			// Binary files resume from the existing length; text files start over.
			if (tix.getBinaryFlag () == 84)
			{
				// A binary ticket resumes: if 40000 bytes are already on disk, offset is 40000 and
				// a ranged request asks for the rest.
				offset = fDest.length ();
			}
			else
			{
				// Any other ticket deletes an existing file and starts over, because encoded text
				// cannot be resumed partway.
				FmsFilePermission.deleteFile (fDest);
				offset = 0;
			}
			try
			{
				// Opens in append mode so resumed binary data follows the bytes already on disk.
				os = new FileOutputStream (fileName, true);
			}
			catch (IOException ioe)
			{
				throw new ClientRequestException (202, LocalizableMessage.placeMsgParams ("ERROR_STRING_FILE_ERROR",
						ExceptionCauseFinder.describeCause (ioe)));
			}
			// A negative size means unknown; it is then read from the reply headers below.
			target = ffi.getFileSize ();
			if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT)
			{
				FCCLogger.trace ("FSC: HTTP GET GUID " + tix.getFileGUID ());
			}
			try
			{
				HttpClient httpClient = FCCProxyClientFactory.getInstance ();
				getMethod = new GetMethod (getFSCAddress ());
				HttpMethodParams methodParams = getMethod.getParams ();
				methodParams.setParameter (HttpMethodParams.USE_EXPECT_CONTINUE, false);
				methodParams.setParameter (HttpMethodParams.USER_AGENT, FMSClientCacheInfo.getUserAgent ());
				getMethod.setParams (methodParams);
				getMethod.setRequestHeader ("User-Agent", FMSClientCacheInfo.getUserAgent ());

				getMethod.setRequestHeader ("X-Ticket", tix.toString ());
				getMethod.setRequestHeader ("X-Policy", policy);
				if (useCompression)
				{
					getMethod.addRequestHeader (HTTP_REQ_HEADER_ACCEPT_ENCODING, "gzip");
				}

				if (offset > 0)
				{
					bStarted = true;
					// An open-ended range asks for everything from offset on. Setting bStarted
					// first keeps the existing partial file if this attempt fails.
					getMethod.setRequestHeader ("Range", "bytes=" + offset + "-");
				}
				try
				{
					httpStatus = httpClient.executeMethod (getMethod);
				}
				catch (IOException ioe)
				{
					if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
					{
						FCCLogger.warning ("TCCS transport Exception detected.  For transport error details, edit "
										   + "FMS_HOME/log4j.xml and set the TCCS logging level to debug.");
						FCCLogger.warning (ExceptionCauseFinder.getStackTraceAsString (ioe));
					}
					throw new ServerDownException (105, LocalizableMessage.placeMsgParams ("ERROR_STRING_NETWORK_ERROR",
							ExceptionCauseFinder.describeCause (ioe)));
				}
				checkResponseCode (hashBack, httpStatus, getMethod);
				is = getMethod.getResponseBodyAsStream ();
				Header encodingHeader = getMethod.getResponseHeader (HTTP_REPLY_HEADER_CONTENT_ENCODING);
				if (encodingHeader != null && encodingHeader.getValue ().indexOf ("gzip") != -1)
				{
					is = new GZIPInputStream (is, FSCConstants.getBuffSize ());
				}
				// Without a size the loop has no end point, so the download fails with code 400
				// instead of guessing.
				if (target < 0)
				{
					target = getResponseHeaderFileSize (getMethod);
					if (target < 0)
					{
						if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
						{
							FCCLogger.warning ("Missing file length in HTTP Header fields!");
						}
						throw new ClientRequestException (400, "ERROR_STRING_UNKNOWN_SIZE");
					}
				}
				if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT)
				{
					FCCLogger.trace ("FSC: GUID " + tix.getFileGUID () + " Length is " + target);
				}
				// Reports the starting progress, which is non-zero when resuming, before any body
				// bytes are read.
				iHand.sendStatus (offset, target);
				informer.onFileSize (target);
				int length = maxDataSize;
				if (length > target && target >= 0)
				{
					// For files smaller than one buffer, the read size shrinks to the whole file.
					length = (int) target;
				}
				// Keep the destination file from here on, even on failure.
				bStarted = true;
				// Non-binary content goes through FMSEncodingStream, converting from the ticket's
				// source encoding before bytes reach the file.
				if (tix.getBinaryFlag () != 84)
				{
					textOs = new FMSEncodingStream (os, tix.getSourceEncoding (), null, null);
					os = textOs;
				}
				else
				{
					if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT)
					{
						FCCLogger.trace ("FSC: Downloading GUID " + tix.getFileGUID () + " as binary file.");
					}
				}
				byte[] b = new byte[maxDataSize];
				int iBufSize = length;
				if (iBufSize > maxDataSize)
				{
					iBufSize = maxDataSize;
				}
				int count = 1;
				// Stops when offset reaches target, when a read returns no data, or when the reply
				// handler shuts down; a shutdown leaves a partial file and returns the current
				// offset.
				while (offset < target && count > 0 && !iHand.isShutdown ())
				{
					if (offset + iBufSize > target)
					{
						// The last read is clamped to what remains: with target 2500 and buffer
						// 1000, reads are 1000, 1000, then 500.
						iBufSize = (int) (target - offset);
					}
					try
					{
						count = is.read (b, 0, iBufSize);
					}
					catch (Exception ioe)
					{
						if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
						{
							FCCLogger.warning ("Server " + getFSCAddress () + " down: "
											   + ExceptionCauseFinder.describeCause (ioe));
						}
						// A failed read on the body stream is reported as ServerDownException 105.
						throw new ServerDownException (105, LocalizableMessage.placeMsgParams ("ERROR_STRING_FILE_ERROR",
								ExceptionCauseFinder.describeCause (ioe)));
					}
					if (count > 0)
					{
						os.write (b, 0, count);
						offset += count;
						iHand.sendStatus (offset, target);
					}
					else // EOF
					{
						if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT)
						{
							FCCLogger.trace ("FSC: GUID " + tix.getFileGUID () + " EOF (count) at " + offset + " bytes.");
						}
						// The stream ended before target bytes arrived, so the partial download is
						// reported as a failure, not a short success.
						throw new ServerDownException (105, LocalizableMessage.placeMsgParams ("ERROR_STRING_FILE_ERROR",
								"Unexpected EOF"));
					}
				}
			}
			catch (NoContentException nce)
			{
				// A 204 or 416 reply counts as finished at the current offset: the file is kept
				// and the informer gets offset as the size, as when a resumed file was already
				// complete.
				bStarted = true;
				if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT)
				{
					FCCLogger.trace ("FSC: GUID " + tix.getFileGUID () + " EOF (NoContentException) at "
									 + offset + " bytes.");
				}
				informer.onFileSize (offset);
			}
			catch (ClientRequestException cre)
			{
				throw cre;
			}
			catch (Exception e)
			{
				// Any other failure, including a file write error, becomes ClientRequestException
				// 303.
				throw new ClientRequestException (303, LocalizableMessage.placeMsgParams ("ERROR_STRING_WRITING_FILE",
						ExceptionCauseFinder.describeCause (e)));
			}
			finally
			{
				// Output is closed before input so encoded bytes are flushed even when reading
				// failed.
				os = closeOutputStream (os);
				is = closeInputStream (is);
				if (fileName != null && !bStarted)
				{
					// The file is deleted only if the download never started, so no empty or fresh
					// failed file is left behind.
					FmsFilePermission.deleteFile (fileName);
				}
			}
			if (textOs != null)
			{
				// Text output is measured by the encoding stream, since the written size can
				// differ from the received bytes.
				offset = textOs.getDestBytes ();
			}
			return offset;
		}
		finally
		{
			if (getMethod != null)
			{
				getMethod.releaseConnection ();
			}
		}
	}

	/**
	 * Uploads a local file through cfwfii and returns the volume id it gives back. Progress starts
	 * at 0 of the local file length. The FSC error code picks the exception type.
	 */
	@Override
	public String sendFile (InterfaceHashChangeHandler hashBack, FCCTicket tix, String localFileName,
							String policy, ReplyHandler iHand)
	throws Exception
	{
		String strVolID = null;

		if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT)
		{
			FCCLogger.trace ("FSC: HTTP POST GUID " + tix.getFileGUID ());
		}
		try
		{
			File fLocal = new File (localFileName);
			long lFileSize = fLocal.length ();
			iHand.sendStatus (0, lFileSize);
			// HashReporter carries hash-change notices from the upload helper to hashBack.
			strVolID = cfwfii.upload (policy, fscwfiopi, iHand, tix.toString (), localFileName, null,
									  new HashReporter (hashBack, this));
			return strVolID;
		}
		catch (FSCException fsce)
		{
			String fscErrorMessage = fsce.getRawMessage ();
			int fscErrorCode = fsce.getErrorCode ();
			// These five route and server failure codes mean another server may succeed, so they
			// raise FSCFailoverException. Any other FSC code is passed on as a
			// ClientRequestException with the same code and raw message.
			if (fscErrorCode == FSCConstants.ERROR_ROUTE_LINK_DOWN_1.errorCode
					|| fscErrorCode == FSCConstants.ERROR_ROUTE_LINK_DOWN_2.errorCode
					|| fscErrorCode == FSCConstants.ERROR_NO_ROUTE_3.errorCode
					|| fscErrorCode == FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode
					|| fscErrorCode == FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode)
			{
				if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
				{
					FCCLogger.warning ("FAILOVER: " + fscErrorMessage);
				}
				throw new FSCFailoverException (fscErrorCode, fscErrorMessage);
			}
			if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT)
			{
				FCCLogger.log (Level.FINE, "FSC: FSC Error Response: " + fscErrorMessage, fsce);
			}
			throw new ClientRequestException (fscErrorCode, fscErrorMessage);
		}
		catch (FileNotFoundException fnfe)
		{
			if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
			{
				FCCLogger.log (Level.WARNING, "File Not Found: " + localFileName, fnfe);
			}
			// A missing local file gets code 404 with the file name added to the message.
			throw new ClientRequestException (404, LocalizableMessage.placeMsgParams ("ERROR_STRING_FILE_NOT_FOUND",
					localFileName + ": " + ExceptionCauseFinder.describeCause (fnfe)));
		}
		catch (ClientRequestException cre)
		{
			throw cre;
		}
		catch (Exception e)
		{
			if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
			{
				FCCLogger.warning ("Server " + getFSCAddress () + " down: " + ExceptionCauseFinder.describeCause (e));
			}
			// Any other failure becomes ServerDownException 105 with the upload-failed message.
			throw new ServerDownException (105, LocalizableMessage.placeMsgParams ("ERROR_STRING_UPLOAD_FAILED",
					ExceptionCauseFinder.describeCause (e)));
		}
	}

	/**
	 * Asks the server through cfwfii to roll back a file uploaded under volID. Only transport and
	 * FSC errors are handled; nothing is returned.
	 */
	@Override
	public void rollbackFile (InterfaceHashChangeHandler hashBack, FCCTicket tix, ReplyHandler iHand, String volID)
	throws Exception
	{
		if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT)
		{
			FCCLogger.trace ("FSC: HTTP ROLLBACK GUID " + tix.getFileGUID ());
		}
		try
		{
			cfwfii.rollback (tix.toString (), volID, new HashReporter (hashBack, this));
		}
		catch (FSCException fsce)
		{
			String fscErrorMessage = fsce.getRawMessage ();
			int fscErrorCode = fsce.getErrorCode ();
			// Unlike sendFile, only four codes trigger failover here; the all-servers-failed code
			// is mapped to ServerDownException just below.
			if (fscErrorCode == FSCConstants.ERROR_ROUTE_LINK_DOWN_1.errorCode
					|| fscErrorCode == FSCConstants.ERROR_ROUTE_LINK_DOWN_2.errorCode
					|| fscErrorCode == FSCConstants.ERROR_NO_ROUTE_3.errorCode
					|| fscErrorCode == FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode)
			{
				if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
				{
					FCCLogger.warning ("FAILOVER: " + fscErrorMessage);
				}
				throw new FSCFailoverException (fscErrorCode, fscErrorMessage);
			}
			if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT)
			{
				FCCLogger.log (Level.FINE, "FSC: FSC Error Response: " + fscErrorMessage, fsce);
			}
			if (fscErrorCode == FSCConstants.ERROR_ALL_SERVERS_FAILED_1.errorCode)
			{
				throw new ServerDownException (105, fscErrorMessage);
			}
			// Exceptions thrown inside this catch block are not caught by the Exception handler
			// that follows, so each keeps its own type.
			throw new ClientRequestException (fscErrorCode, fscErrorMessage);
		}
		catch (Exception e)
		{
			if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
			{
				FCCLogger.warning ("Server " + getFSCAddress () + " down: " + ExceptionCauseFinder.describeCause (e));
			}
			throw new ServerDownException (105, LocalizableMessage.placeMsgParams ("ERROR_STRING_NETWORK_ERROR",
					ExceptionCauseFinder.describeCause (e)));
		}
	}

	/**
	 * Sends a HEAD request carrying only the ticket and returns the Content-Length. A 200 reply
	 * without that header gives 0. Error statuses are mapped the same way getLength's own checks
	 * below describe.
	 */
	@Override
	public long getLength (InterfaceHashChangeHandler hashBack, FCCFileInfo ffi, ReplyHandler iHand)
	throws Exception
	{
		long lngContentLength = -1;
		int responseCode = -1;
		long start = System.currentTimeMillis ();
		Header replyHeader = null;
		HttpMethod headMethod = null;
		try
		{
			FCCTicket tix = ffi.getTix ();
			if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT)
			{
				FCCLogger.trace ("FSC: HTTP HEAD GUID " + tix.getFileGUID ());
			}
			try
			{
				HttpClient httpClient = FCCProxyClientFactory.getInstance ();
				headMethod = new HeadMethod (getFSCAddress ());
				HttpMethodParams methodParams = headMethod.getParams ();
				methodParams.setParameter (HttpMethodParams.USE_EXPECT_CONTINUE, false);
				methodParams.setParameter (HttpMethodParams.USER_AGENT, FMSClientCacheInfo.getUserAgent ());
				headMethod.setParams (methodParams);
				headMethod.setRequestHeader ("User-Agent", FMSClientCacheInfo.getUserAgent ());
				headMethod.setRequestHeader ("X-Ticket", tix.toString ());
				try
				{
					responseCode = httpClient.executeMethod (headMethod);
					// Called on both success and failure, so slow HEAD calls are logged either
					// way.
					checkElapsedTime (start);
				}
				catch (IOException ioe)
				{
					if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
					{
						FCCLogger.warning ("TCCS transport Exception detected.  For transport error details, edit "
										   + "FMS_HOME/log4j.xml and set the TCCS logging level to debug.");
						FCCLogger.warning (ExceptionCauseFinder.getStackTraceAsString (ioe));
					}
					checkElapsedTime (start);
					throw new ServerDownException (105, LocalizableMessage.placeMsgParams ("ERROR_STRING_NETWORK_ERROR",
							ExceptionCauseFinder.describeCause (ioe)));
				}
				// The hash header is checked only when a handler is given, and before the status,
				// so even an error reply can report a config change.
				if (hashBack != null)
				{
					replyHeader = headMethod.getResponseHeader ("X-FMS-Master-Hash");
					if (replyHeader != null)
					{
						String replyConfigMD5 = replyHeader.getValue ();
						if (didHashChange (replyConfigMD5))
						{
							FCCLogger.event ("MD5 hash from " + getFSCAddress () + " changed to " + replyConfigMD5 + ".");
							hashBack.onHashChange (replyConfigMD5);
						}
					}
				}
				if (responseCode != HttpStatus.SC_OK)
				{
					String response = URLDecoder.decode (headMethod.getStatusText (), "UTF-8");
					// For FSC error statuses the X-FSC-ERROR-CODE header, if present, sets the
					// exception code: route failures give FSCFailoverException, others give
					// ClientRequestException. Without it the HTTP status is the code.
					if (FSCConstants.fscHttpErrorTypes (responseCode))
					{
						replyHeader = headMethod.getResponseHeader ("X-FSC-ERROR-CODE");
						if (replyHeader != null)
						{
							int fscErrorCode = Integer.parseInt (replyHeader.getValue ());
							if (fscErrorCode == FSCConstants.ERROR_ROUTE_LINK_DOWN_1.errorCode
									|| fscErrorCode == FSCConstants.ERROR_ROUTE_LINK_DOWN_2.errorCode
									|| fscErrorCode == FSCConstants.ERROR_NO_ROUTE_3.errorCode
									|| fscErrorCode == FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode)
							{
								if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
								{
									FCCLogger.warning ("FAILOVER: " + response);
								}
								throw new FSCFailoverException (fscErrorCode, response);
							}
							throw new ClientRequestException (fscErrorCode, response);
						}
					}
					throw new ClientRequestException (responseCode, response);
				}
				replyHeader = headMethod.getResponseHeader ("Content-Length");
				if (replyHeader == null)
				{
					// A missing header is read as an empty file, not as an unknown size.
					lngContentLength = 0;
				}
				else
				{
					lngContentLength = Long.parseLong (replyHeader.getValue ());
				}
			}
			catch (ClientRequestException cre)
			{
				throw cre;
			}
			catch (Exception e)
			{
				// Failures not already typed as ClientRequestException, such as a bad numeric
				// header, become ServerDownException 105 with the size-error message.
				if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
				{
					FCCLogger.warning ("Server " + getFSCAddress () + " down: " + ExceptionCauseFinder.describeCause (e));
				}
				throw new ServerDownException (105, LocalizableMessage.placeMsgParams ("ERROR_STRING_SIZE_ERROR",
						ExceptionCauseFinder.describeCause (e)));
			}
			return lngContentLength;
		}
		finally
		{
			if (headMethod != null)
			{
				headMethod.releaseConnection ();
			}
		}
	}

	/**
	 * Logs a warning when the elapsed time passes 1000 ms; it never throws or changes state.
	 */
	private void checkElapsedTime (long start)
	{
		long elapsed = System.currentTimeMillis () - start;
		long elapsedTimeThreshold = 1000L;
		if (elapsed > elapsedTimeThreshold)
		{
			if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_WARNING_INT)
			{
				FCCLogger.warning ("FCC HEAD transaction (ProxiedHttpClient.executeMethod()) took " + elapsed + " ms.");
			}
		}
	}

	/**
	 * Returns true without any request if the server is not marked down. Otherwise it pings
	 * "<address>/Ping" and clears the down flag on 200 or 400, since either shows the server
	 * answered. A transport error, or any other status, returns false.
	 */
	@Override
	public boolean reconnect ()
	{
		HttpMethod getMethod = null;
		try
		{
			if (!isDown ())
			{
				return true;
			}
			int responseCode;
			try
			{
				String pingURI = getFSCAddress () + '/' + "Ping";
				HttpClient httpClient = FCCProxyClientFactory.getInstance ();
				getMethod = new GetMethod (pingURI);
				HttpMethodParams methodParams = getMethod.getParams ();
				methodParams.setParameter (HttpMethodParams.USE_EXPECT_CONTINUE, false);
				methodParams.setParameter (HttpMethodParams.USER_AGENT, FMSClientCacheInfo.getUserAgent ());
				getMethod.setParams (methodParams);
				getMethod.setRequestHeader ("User-Agent", FMSClientCacheInfo.getUserAgent ());
				responseCode = httpClient.executeMethod (getMethod);
			}
			catch (IOException ioe)
			{
				return false;
			}
			if (responseCode == HttpStatus.SC_OK || responseCode == HttpStatus.SC_BAD_REQUEST)
			{
				setDownFlag (false);
			}
			return !isDown ();
		}
		finally
		{
			if (getMethod != null)
			{
				getMethod.releaseConnection ();
			}
		}
	}

	/**
	 * Nothing to release here; closeInputStream calls this after every close.
	 */
	@Override
	protected void cleanup () throws IOException
	{ }

	/**
	 * Returns normally only for 200 or 206. Any other status throws: 204 and 416 raise
	 * NoContentException, which the download paths treat as end of file. The listed 4xx codes
	 * raise ClientRequestException, and the listed 5xx codes raise ServerDownException.
	 */
	private void checkResponseCode (InterfaceHashChangeHandler hashBack, int responseCode, HttpMethod httpMethod)
	throws Exception
	{
		String response;
		int fscErrorCode = responseCode;
		// Checked before the status so a hash change is reported even with an error reply.
		// hashBack is called without a null check, so callers must pass a handler whenever the
		// reply can carry this header.
		Header thisHeader = httpMethod.getResponseHeader ("X-FMS-Master-Hash");
		if (thisHeader != null)
		{
			String replyConfigMD5 = thisHeader.getValue ();
			if (didHashChange (replyConfigMD5))
			{
				FCCLogger.event ("MD5 hash from " + getFSCAddress () + " is now " + replyConfigMD5 + ".");
				hashBack.onHashChange (replyConfigMD5);
			}
		}
		// Both 200 and 206 are accepted. Codes outside the listed cases are reported as client
		// request errors.
		if (responseCode != HttpStatus.SC_OK && responseCode != HttpStatus.SC_PARTIAL_CONTENT)
		{
			// The FSC error header replaces the HTTP status as the code only for FSC error
			// statuses; otherwise the exception carries the HTTP status.
			if (FSCConstants.fscHttpErrorTypes (responseCode))
			{
				thisHeader = httpMethod.getResponseHeader ("X-FSC-ERROR-CODE");
				if (thisHeader != null)
				{
					fscErrorCode = Integer.parseInt (thisHeader.getValue ());
				}
				if (FCCLogger.getLogLevel () <= FCCLogger.LOG_LEVEL_TRACE_INT)
				{
					FCCLogger.trace ("FSC: FSC Error code:" + fscErrorCode);
				}
			}
			switch (responseCode)
			{
				case HttpStatus.SC_NO_CONTENT:
				case HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE:
					// The status text is URL-decoded as UTF-8 to form the exception message in
					// every branch.
					response = URLDecoder.decode (httpMethod.getStatusText (), "UTF-8");
					throw new NoContentException (fscErrorCode, response);
				case HttpStatus.SC_BAD_REQUEST:
				case HttpStatus.SC_UNAUTHORIZED:
				case HttpStatus.SC_PAYMENT_REQUIRED:
				case HttpStatus.SC_FORBIDDEN:
				case HttpStatus.SC_NOT_FOUND:
				case HttpStatus.SC_METHOD_NOT_ALLOWED:
				case HttpStatus.SC_NOT_ACCEPTABLE:
				case HttpStatus.SC_PROXY_AUTHENTICATION_REQUIRED:
				case HttpStatus.SC_REQUEST_TIMEOUT:
				case HttpStatus.SC_CONFLICT:
				case HttpStatus.SC_GONE:
				case HttpStatus.SC_LENGTH_REQUIRED:
				case HttpStatus.SC_PRECONDITION_FAILED:
				case HttpStatus.SC_REQUEST_TOO_LONG:
				case HttpStatus.SC_REQUEST_URI_TOO_LONG:
				case HttpStatus.SC_UNSUPPORTED_MEDIA_TYPE:
					response = URLDecoder.decode (httpMethod.getStatusText (), "UTF-8");
					throw new ClientRequestException (fscErrorCode, response);
				case HttpStatus.SC_INTERNAL_SERVER_ERROR:
				case HttpStatus.SC_NOT_IMPLEMENTED:
				case HttpStatus.SC_BAD_GATEWAY:
				case HttpStatus.SC_SERVICE_UNAVAILABLE:
				case HttpStatus.SC_GATEWAY_TIMEOUT:
				case HttpStatus.SC_HTTP_VERSION_NOT_SUPPORTED:
					response = URLDecoder.decode (httpMethod.getStatusText (), "UTF-8");
					throw new ServerDownException (fscErrorCode, response);
				default:
					response = URLDecoder.decode (httpMethod.getStatusText (), "UTF-8");
					throw new ClientRequestException (fscErrorCode, response);
			}
		}
	}
}
