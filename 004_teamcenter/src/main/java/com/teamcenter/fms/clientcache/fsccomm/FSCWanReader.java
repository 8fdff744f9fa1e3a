package com.teamcenter.fms.clientcache.fsccomm;

import com.onionnetworks.io.FileRaf;
import com.onionnetworks.io.SchedulingInputStream;
import com.onionnetworks.io.TempRaf;
import com.onionnetworks.io.WriteCommitRaf;
import com.onionnetworks.net.EndToEndHeaders;
import com.onionnetworks.util.Range;
import com.onionnetworks.webraid.WebRaidClient;
import com.onionnetworks.webraid.verifier.NopVerifier;
import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.FileRange;
import com.teamcenter.fms.clientcache.InterfaceHashChangeHandler;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.exception.FSCFailoverException;
import com.teamcenter.fms.clientcache.exception.NoContentException;
import com.teamcenter.fms.clientcache.exception.ServerDownException;
import com.teamcenter.fms.clientcache.requests.InterfaceWholeFileContext;
import com.teamcenter.fms.clientcache.requests.RandomAccessHandler;
import com.teamcenter.fms.config.URIHelper;
import com.teamcenter.fms.files.FmsFilePermission;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.formdata.FMSEncodingStream;
import com.teamcenter.net.auth.tccs.ReverseProxyException;
import com.teamcenter.net.proxy.http.ProxiedURLStreamHandlerFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicLong;

/**
 * This class is used to get all of or portions of a file from an FSC,
 * using WebRaid with multiple sources.
 *
 */

public class FSCWanReader extends FSCLanReader
{

    // Ratio of maximum to average WebRaid slots.
    static final long  WEBRAID_SLOT_RATIO = 3;
 
	private static AtomicLong counter = new AtomicLong(0);
	
	private final CacheManager cm;
	

	/**
	 * Main constructor for FSC WAN requests.
	 * 
	 * @param cacheMgr
	 *            The cache manager instance.
	 * @param serverName
	 *            Name of the FSC server to talk to.
	 */
	public FSCWanReader(CacheManager cacheMgr, String serverName, boolean compress)
	{
		super(cacheMgr, serverName, compress);
		cm = cacheMgr;
	}

	/**
	 * Gets the default server URL.
	 */
	protected URL getServerUrl() throws ServerDownException
	{
		try
		{
			return new URL(ProxiedURLStreamHandlerFactory.remapUrl(this.getFSCAddress()));
		}
		catch (MalformedURLException mue)
		{
			// A malformed address marks this server down before the error is raised, so callers
			// can move on to another server.
			setDownFlag(true);

			if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
				FCCLogger.warning("Server " + this.getFSCAddress() + 
						 " down: " + ExceptionCauseFinder.describeCause(mue));
			throw new ServerDownException(104,
					"ERROR_STRING_BAD_SERVER_NAME");
		}
	}

	/**
	 * Gets alternate server URL for cache hit checking and WebRaid.
	 */
	protected URL getAlternateServerUrl(int num)
			throws MalformedURLException
	{
		    StringBuilder numStringBuilder = new StringBuilder();
			numStringBuilder.append("#");
			numStringBuilder.append(num);
			return new URL(ProxiedURLStreamHandlerFactory.remapUrl(URIHelper.appendContext(this.getFSCAddress(), numStringBuilder.toString())));
	}

	/**
	 * Get an input stream for the given range based on the file handle.
	 * 
	 * @param ffi
	 *            the file object.
	 * @param cacheRange
	 *            Requested file range.
	 * @return The input stream to read from.
	 * @throws Exception
	 *             on any failure.
	 */
	protected InputStream getStream(InterfaceHashChangeHandler hashBack,
			FCCFileInfo ffi, FCCTicket tix, FileRange cacheRange,
			ReplyHandler iHand, String iPolicy)
			throws Exception
	{
		URL myURL = null;
		FMSSingleSourceHeaderVerifier headerVerifier = null;
		SchedulingInputStream sis = null;
		long lFileSize = -1;
		WebRaidClient wrc = null;
		WebRaidConnectionAdapterImpl wrcai = null;
		
		if (ffi == null)
			throw new ClientRequestException(102,
					"ERROR_STRING_BAD_HANDLE");

		// Create the Webraid object.
		myURL = getServerUrl();

		if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
			FCCLogger.finer("FSC: URL:" + myURL.toExternalForm());

		int nSources = getSourceCount(cacheRange.getLength());
		if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
			FCCLogger.trace("FSC: Using WebRaid for " + nSources +
					" chunk sources.");

		// Construct WebRAID client.
	    lFileSize = ffi.getFileSize();

		// Operate on file handle only.
		synchronized (ffi)
		{
			// The WebRaid client is kept on the file handle per URL, so repeated range reads of
			// one file reuse one client and its temp file instead of reconnecting.
			wrc = ffi.getWrc(myURL);
			if (wrc == null)
			{
				wrc = WebRaidClient.getInstance();
				wrc.setRequestProperty("X-Ticket", tix.toString());
				wrc.setRequestProperty("X-Policy", iPolicy);
				headerVerifier = new FMSSingleSourceHeaderVerifier(myURL,
					lFileSize);
				wrc.setHeaderVerifier(headerVerifier);
				// No content verification.
				wrc.setContentVerifier(new NopVerifier());
				wrc.addSource(myURL);
				ffi.setWrc(wrc, myURL);
				ffi.setWrcSources(1);
				// See if we need connect listener.
		        if (lFileSize < 0)
		        {
		            wrcai = new WebRaidConnectionAdapterImpl();
		            wrc.addConnectListener(wrcai);
		        }
		        final String tempDirName = cm.getCacheDir() + ".onion/tmp/";
	            File tempDir = new File(tempDirName);
	            String tempFileName = null;	
	            if (! tempDir.exists())
	            {   
	                if (! tempDir.mkdirs())
	                   throw new IOException("Could not create directory " + tempDirName + ".");
	            }
	            
                // The shared atomic counter makes each temp file name unique across readers in
                // this process. createNewFile then fails instead of reusing a file that already
                // exists.
                tempFileName = tempDirName + "onion" + counter.incrementAndGet() + ".tmp";
                
                File tempFile = new File(tempFileName);
                if (! tempFile.createNewFile())
                   throw new IOException("Could not create file " + tempFileName + ".");
                // Use the onion classes to download into a temporary file on demand.
                FileRaf fileRaf = new FileRaf(tempFile, "rw");
                TempRaf tempRaf = new TempRaf(fileRaf, 0);
                WriteCommitRaf webraidRaf = new WriteCommitRaf(tempRaf);
                wrc.downloadOnDemand(webraidRaf);
			}

			// Set slots based on the number of sources.
			if (nSources > 4)
			{
				wrc.setProperty("webraid.averageSlots", "" + nSources);
				wrc.setProperty("webraid.maxSlots", "" + nSources * WEBRAID_SLOT_RATIO);
			}

			// Sources are added only beyond the count already recorded on the handle, so a reused
			// client never gets the same alternate URL twice. The primary URL counts as source 1,
			// so with 1 recorded and nSources 4, alternates #1, #2 and #3 are added.
			for (int nSource = ffi.getWrcSources(); nSource < nSources; nSource++)
			{
				URL altURL = getAlternateServerUrl(nSource);
				if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
					FCCLogger.finer("FSC: Adding Source " +
							altURL.toExternalForm());
				wrc.addSource(altURL);
			}
			ffi.setWrcSources(nSources);
		}
		
		// Have to schedule a continuous stream.
		// Can throw an exception.
		sis = wrc.openSchedulingStream();
        try
		{
			// The cache range's end is exclusive but the WebRaid Range end is inclusive, hence the
			// minus one; for example, cache range 0 to 16384 is scheduled as 0-16383.
			Range r = new Range (cacheRange.getStart(),
						(cacheRange.getEnd() - 1));
			if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
				FCCLogger.trace("FSC: WebRAID GET GUID " + tix.getFileGUID() +
					" Range " + cacheRange.getStart() + "-" +
					(cacheRange.getEnd() - 1));
			sis.schedule(r);

			// Skip to the requested offset from the start of the file.
			positionIntoStream(sis, cacheRange.getStart());

			// Have to wait here for connect to complete.
			if (wrcai != null)
			{
				// The wait is bounded at 90000 ms. After it, the response code is checked whether
				// or not the connect completed, and missing headers turn into an exception there.
				synchronized (wrcai)
				{
					if (!wrcai.isConnectComplete())
						wrcai.wait(Long.parseLong("90000"));
				}
				wrc.removeConnectListener(wrcai);
				// Will not return if failed. Will throw exception.
				checkResponseCode(hashBack, wrcai);
				// A negative header length leaves the file size on the handle unknown.
				lFileSize = wrcai.getHeaderLength();
				if (lFileSize >= 0)
					ffi.setFileSize(lFileSize);
			}
        }
		catch (Error x)
		{
			x.printStackTrace();
			if (sis != null)
				sis.close();
			// The cached client is dropped on any failure so the next request builds a fresh one
			// rather than reusing a broken client.
			ffi.setWrc (null, myURL);
			// Rethrow.
            throw x;
		}
		catch (Exception e) {
			e.printStackTrace();
			if (sis != null)
				sis.close();
			if (ffi != null)
				ffi.setWrc(null, myURL);
			// Rethrow.
            throw e;
        }
		return sis;
	}

	private void positionIntoStream(InputStream sis, long offset) throws Exception
	{
		// We have a stream, skip with what we have.
		long longCount = 0;
		long longTotal = 0;
		// skip() may return 0 without reaching the end, so the loop retries until the offset is
		// reached. A negative count is treated as an error.
		while ((longTotal < offset) && (longCount != -1))
		{
			longCount = sis.skip(offset - longTotal);
			if (longCount > 0)
				longTotal += longCount;
			if (longCount < 0)
				throw new ClientRequestException(305,
						"ERROR_STRING_SKIPPING");
		}
	}
	/**
	 * readFromStream() read the requested data from the server stream and put
	 * it into the given buffer.
	 * 
	 * @param is
	 * @param bbData
	 * @param cacheRange
	 * @throws Exception
	 */
	@Override
	protected int readFromStream(InputStream is, ByteBuffer bbData,
			FileRange cacheRange, long lFileSize, FCCFileInfo ffi) throws Exception
	{
		int count;
		int total = 0;

		bbData.clear();
		byte[] b = bbData.array();
		// Read from the stream until data buffer is full, or stream says empty.
		do
		{
			// Reads fill at most 16384 bytes, starting after what was already read in this call,
			// so the buffer is assumed to hold at least that many bytes.
			count = is.read(b, total, 16384 - total);
			if (count > 0)
			{
				total += count;
				bbData.position(total);
			}
			else
			{
				if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINER_INT)
				{
					String msg = "FSC: InputStream.read() returned " +
					       			count + "!";
					FCCLogger.finer(msg);
				}
			}
		} while (total < 16384 &&
				 count > 0);
		// Early end of stream is an error unless it is the end of the file.
		if (count <= 0 && total != 16384 &&
				cacheRange.getStart() + total != lFileSize)
		{
			throw new ClientRequestException(207,
				LocalizableMessage.placeMsgParams("ERROR_STRING_NETWORK_ERROR", "Unexpected EOF"));
		}
		return total;
	}
	
	/**
	 * getFile() returns the whole file as requested by proxy.
	 *
	 * @param hashBack
	 * @param informer
	 * @param iHand
	 * @param context
	 * @param fileName
	 * @return
	 * @throws Exception
	 */

	// Override super to use WebRaid
	@Override
	public long getFile(InterfaceHashChangeHandler hashBack,
			            InterfaceFileSizeInformer informer,
			            ReplyHandler iHand,
						InterfaceWholeFileContext context,
						String fileName)
	throws Exception
	{
		WebRaidClient wrc = null;
		FMSSingleSourceHeaderVerifier headerVerifier = null;
		long offset = 0;
		long target = -1;
		int nSources = 0; 
		boolean bCompleted = false;
		File destFile = null;

		// Get file handle.
		FCCFileInfo ffi = context.getFileInfo();
		String policy = context.getPolicy();
		FCCTicket tix = ffi.getTix();

		// Get number of sources to use.
		nSources = getSourceCount(ffi);
		target = ffi.getFileSize();

		// A single source uses HTTP for this.
		if (nSources == 1)
			return super.getFile(hashBack, informer, iHand, context, fileName);

		if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
			FCCLogger.trace("FSC: WebRAID GET GUID " + tix.getFileGUID());

		try {
			// Open the file before downloading from server.
			destFile = new File(fileName);
			// Delete if exists.
			if (destFile.exists() && !FmsFilePermission.deleteFile(fileName))
				throw new ClientRequestException(202,
					LocalizableMessage.placeMsgParams(
						"ERROR_STRING_FILE_ERROR", "Delete " + fileName));

			if (target < 0)
			{
				// The size must be known before the header verifier is built and before status and
				// size callbacks are sent.
				target = getLength (hashBack, ffi,iHand);
			}
			iHand.sendStatus(offset, target);

			wrc = WebRaidClient.getInstance();

			// Have to inform using the asynch mechanism.
			informer.onFileSize(target);

			wrc.setRequestProperty("X-Ticket", tix.toString());
			wrc.setRequestProperty("X-Policy", policy);

			// The header verifier needs the remote file size.
			headerVerifier = new FMSSingleSourceHeaderVerifier(getServerUrl(),
					 target);
			wrc.setHeaderVerifier(headerVerifier);
			// No content verification.
			wrc.setContentVerifier(new NopVerifier());

			if (nSources > 4)
			{
				wrc.setProperty("webraid.averageSlots", "" + nSources);
				wrc.setProperty("webraid.maxSlots", "" + nSources * WEBRAID_SLOT_RATIO);
			}
			wrc.addSource(getServerUrl());
			// Alternates here are numbered #2 to #n alongside the primary URL, giving n sources in
			// total.
			for (int nSource = 2; nSource <= nSources; nSource++) {
				try {
					wrc.addSource(getAlternateServerUrl(nSource));
				} catch (MalformedURLException mue) {
					throw new ClientRequestException(104,
						LocalizableMessage.placeMsgParams(
						"ERROR_STRING_BAD_SERVER_NAME",
						ExceptionCauseFinder.describeCause(mue)));
				}
			}

			WebRaidDownloadAdapterImpl wrvai =
				new WebRaidDownloadAdapterImpl();

			wrc.addDownloadListener(wrvai);

			// Only tickets flagged 'T' are written as raw bytes. Others pass through the encoding
			// stream using the ticket's source encoding.
			if (tix.getBinaryFlag() != 'T') {
				downloadTextStream(wrc, destFile, tix, target, iHand);
				bCompleted = true;
			} else {
				wrc.setDestination(destFile);
				downloadBinaryStream(wrc, context, target, iHand, wrvai, fileName);
				bCompleted = true;
			}
		} catch (NoContentException nce) {
			// Empty file; report the target size.
			bCompleted = true;
			// An empty file counts as completed, so the finally block keeps the destination file.
			return target;
		} catch (ClientRequestException cre) {
			throw(cre);
		} catch (Exception e) {
			if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
			  FCCLogger.warning("Server " +  this.getFSCAddress() +
					 	 " down: " + ExceptionCauseFinder.describeCause(e));
			throw new ServerDownException(105,
				LocalizableMessage.placeMsgParams(
					"ERROR_STRING_NETWORK_ERROR",
					ExceptionCauseFinder.describeCause(e)));
		} finally {
			// Unless the download completed, the finally block deletes the partial destination
			// file, so no truncated file is left behind.
			wrc = closeWrc(wrc);
			if (fileName != null && !bCompleted)
				FmsFilePermission.deleteFile(fileName);
		}
		long l;
		destFile = new File(fileName);
		// The returned length is the size actually written to disk, which may differ from target
		// for re-encoded text.
		offset = destFile.length();
		bCompleted = true;	
		l = offset;
		return l;
	}

	private void downloadTextStream(WebRaidClient wrc, File destFile,
		FCCTicket tix, long lFileSize, ReplyHandler iHand)
	throws Exception
	{
		InputStream is = null;
		OutputStream o = null;
		
		try {
			o = new FileOutputStream(destFile);
			o = new FMSEncodingStream(o, tix.getSourceEncoding(),
				null, null);
			is = wrc.openStream();
			// The chunk size leaves 24 bytes of the reply buffer free, apparently for two 12-byte
			// framing parts.
			int maxDataSize = iHand.getMaxBufferSize() - 12 - 12;	
			byte [] b = new byte[maxDataSize];
			long offset = 0;
			int count = 1;
			// Reading stops at the expected size or on shutdown. End of stream before the expected
			// size is an error, not a short file.
			while (offset < lFileSize && count > 0 &&
				   !iHand.isShutdown())
			{
				try {
					count = is.read(b);
				} catch (Exception ioe) {
					if (ioe.getMessage() != null &&
						ioe.getMessage().indexOf("404 VOLUME%5FFILE%5FNOT%5FFOUND") >= 0)
					{
						if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
							FCCLogger.warning("File not found after partial WebRaid download: " + ExceptionCauseFinder.describeCause(ioe));

						throw new ClientRequestException(404,
							LocalizableMessage.placeMsgParams(
								"ERROR_STRING_FILE_ERROR",
								ExceptionCauseFinder.describeCause(ioe)));
					}
					if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
						FCCLogger.warning("Server " + this.getFSCAddress() +
							 " down: " +
							 ExceptionCauseFinder.describeCause(ioe));
					throw new ServerDownException(105,
						LocalizableMessage.placeMsgParams(
							"ERROR_STRING_FILE_ERROR",
							ExceptionCauseFinder.describeCause(ioe)));
				}
				if (count > 0)
				{
					o.write(b, 0, count);
					offset += count;
					iHand.sendStatus(offset, lFileSize);
				} else
				{
					if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
						FCCLogger.trace("FSC: GUID " +
						tix.getFileGUID() + " EOF (count) at " +
						offset + " bytes.");

					throw new ServerDownException(105,
						LocalizableMessage.placeMsgParams(
							"ERROR_STRING_FILE_ERROR",
							"Unexpected EOF"));
				}
			}
			if (o != null)
				o.flush();
		} catch (NoContentException nce) {
			// It's an empty file.
			o.flush();
		} catch (ClientRequestException cre) {
			throw(cre);
		} catch (Exception ioe) {
			throw new ClientRequestException(303,
				LocalizableMessage.placeMsgParams(
					"ERROR_STRING_WRITING_FILE",
					ExceptionCauseFinder.describeCause(ioe)));
		} finally {
			closeOutputStream(o);
			is = closeInputStream(is);
		}
	}

	private void downloadBinaryStream(WebRaidClient wrc,
		InterfaceWholeFileContext context,
			long lFileSize, ReplyHandler iHand, WebRaidDownloadAdapterImpl wrvai, String fileName)
	throws Exception
	{
		FileRaf myRaf = null;
		long offset = 0;
		long target = lFileSize;
		try {
			myRaf = new FileRaf(new File(fileName), "rw");
			wrc.download(myRaf);
	
			// The loop wakes on notification from the download listener or at each status
			// interval, then checks completion, failure and cancel in that order before reporting
			// progress.
			while (true) {
				try {
					// Wait for the status interval.
					synchronized (wrvai) {
						wrvai.wait(ClientRequestProcessor.getStatusMs());
					}
				} catch( InterruptedException ie) {
				}
	
				if (wrvai.bCompleted()) {
					wrc.finishDownload();
					break;
				}
				if (wrvai.bFailed()) {
					Throwable t = wrvai.getCause();
					if (t == null) {
						if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
							FCCLogger.warning("Server " + this.getFSCAddress() +
							 " down: WebRaid whole file transfer failed.");
						throw new ServerDownException(105,
							LocalizableMessage.placeMsgParams(
								"ERROR_STRING_FILE_ERROR",
								"WebRaidDownloadAdapter"));
					}
					if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
						FCCLogger.warning("Server " + this.getFSCAddress() +
							 " down: " + ExceptionCauseFinder.describeCause(t));
					throw new ServerDownException(105,
						LocalizableMessage.placeMsgParams(
							"ERROR_STRING_NETWORK_ERROR",
							ExceptionCauseFinder.describeCause(t)));
				}
				if (wrvai.bCanceled()) {
					throw new ClientRequestException(409,
						"ERROR_STRING_CANCELLED");
				}
				// Progress reports verified bytes, not merely received bytes.
				offset = wrvai.getBytesVerified();
				iHand.sendStatus(offset, target);
			}
		} finally {
			myRaf = closeRaf(myRaf);
		}
	}


	/**
	 * Fill the local cache area with the requested range of the requested file.
	 *
	 * @param hashBack
	 *            the hash back object;
	 * @param cacheRange
	 *            specifies the start and end of the range we want from the
	 *            server.
	 * @param context
	 *            the reader 'context' for this environment.
	 * @param proxyRange
	 *            the range requested by the client.
	 * @param iSeq
	 *            the end block, passed on to the single source reader.
	 * @return the length of file buffered.
	 * @throws Exception
	 *             on any server-side error.
	 */
	protected long getDataProtected (InterfaceHashChangeHandler hashBack,
			FileRange cacheRange,
			RandomAccessHandler context,
			FileRange proxyRange,
			int iSeq) throws Exception
	{
		long lFileSize = -1;
		InputStream is = null;

		// Get information from context.
		ReplyHandler iHand = context.getReplyHandler();
		FMSCache cache = context.getCache();
		FCCFileInfo ffi = context.getFileInfo();
		String policy = context.getPolicy();
		FCCTicket tix = context.getTix();
		String strGuid = tix.getFileGUID();

		if (this.cm == null)
		{
			if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
				FCCLogger.severe("Cache Manager missing in FSCDataReader!");
			throw new ClientRequestException(108,
					"ERROR_STRING_BUFFER_ERROR");
		}

		// Get file size.
	    lFileSize = ffi.getFileSize();
		// A request starting at or past a known end of file returns immediately without contacting
		// the server.
		if (proxyRange.getStart() >= lFileSize && lFileSize >= 0)
		{
			// Out of range -- bail.
			return lFileSize;
		}

		// If the file size is unknown, get it.
		if (lFileSize < 0)
		{
			lFileSize = getLength(hashBack, ffi, iHand);
		}
		// An empty cache range needs no transfer once the size is known.
		if (cacheRange.getStart() == cacheRange.getEnd())
			return lFileSize;

		int nSources = getSourceCount(cacheRange.getLength());
		boolean bReferred = (nSources == 1);
		// A single source uses HTTP for this.
		if (bReferred)
		{
			if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
				FCCLogger.trace("FSC: Using HTTP for " + nSources +
						" chunk source.");
			return super.getDataProtected(hashBack, cacheRange, context,proxyRange, iSeq);
		}

		try
		{
			// Get the stream.
			try {
				is = getStream(hashBack, ffi, tix, cacheRange, iHand, policy);
			} catch (ReverseProxyException rpe) {
				throw(rpe);
			} catch (NoContentException nce) {
				is = null;
				// With an unknown size no cache entry can be made, so the no-content error is
				// passed on.
				if (lFileSize < 0)
					throw(nce);
				if (cache != null)
				{
					synchronized (cache)
					{
						// The cache's own lock is taken in addition to the monitor, around adding
						// the empty entry.
						cache.lock();
						try
						{
							// Add an empty entry to the cache. It will update
							// the file size.
							cache.addFile(strGuid, lFileSize);
						}
						finally
						{
							cache.unlock();
						}
					}
				}

			   	// Is it a real read at file end?
	    		if (proxyRange.getStart() == lFileSize)
	    			return lFileSize;

				// Otherwise report the missing content to the caller.
				throw(nce);
			}
			
			// Both ranges are clipped to a known positive file size so the read loop ends at end
			// of file.
			if (lFileSize > 0 && cacheRange.getEnd() > lFileSize)
				cacheRange.truncateEnd(lFileSize);
			 
			if (lFileSize > 0 && proxyRange.getEnd() > lFileSize)
				proxyRange.truncateEnd(lFileSize);

			// Get a buffer from the ReplyHandler to read the data into.
			ByteBuffer bbData = iHand.getDataBuffer();

			// Read in the data from the stream and send to the client.
			while (proxyRange.getStart() < cacheRange.getEnd() && !iHand.isShutdown())
			{
				long newStart;	
				// Read from InputStream until buffer is full or stream ends.
				int total = readFromStream(is, bbData, cacheRange, lFileSize, ffi);

				// Write this data out piecemeal to client and cache.
				// This can throw an exception, which we rethrow.
				newStart = writeToFMSCache(cache, bbData, context, cacheRange, total,
								proxyRange, strGuid, lFileSize);
				// The client range advances by what was written. The cache range follows it, so
				// the next read continues from the same position.
				proxyRange.cropStart(newStart);
				cacheRange.cropStart(proxyRange.getStart());
			}
		}
		catch (IOException ioe)
		{
			if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
			  FCCLogger.warning("Server " + this.getFSCAddress() +
				 	 " down: "	+ ExceptionCauseFinder.describeCause(ioe));
			throw new ServerDownException(105,
				LocalizableMessage.placeMsgParams(
					"ERROR_STRING_NETWORK_ERROR",
					ExceptionCauseFinder.describeCause(ioe)));
		}
		finally {
			is = closeInputStream(is);
			// The per-file client is cleared after each range request, so caching applies only
			// within one request's calls.
			ffi.setWrc(null, null);
		}

		return lFileSize;
	}

	private void checkResponseCode(InterfaceHashChangeHandler hashBack,
					WebRaidConnectionAdapterImpl wrcai)
	throws Exception
	{
		EndToEndHeaders eeh = wrcai.getHeaders();
		// Missing headers mean the connect never finished; cancel, failure and timeout are
		// reported as separate errors.
		if (eeh == null)
		{
			if (wrcai.isCanceled())
			{
				if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
					FCCLogger.info("WebRaid transfer cancelled.");
				throw new ClientRequestException(409,
				 "ERROR_STRING_CANCELLED");
			}
			if (wrcai.isFailed())
			{
				Throwable t = wrcai.getCause();
				if (t == null)
				{
				    if (FCCLogger.getLogLevel() <=  FCCLogger.LOG_LEVEL_WARNING_INT)
						FCCLogger.warning("Server " + this.getFSCAddress() +
							 " down: WebRaid transfer failed.");
					throw new ServerDownException(105,
						 LocalizableMessage.placeMsgParams(
							"ERROR_STRING_NETWORK_ERROR",
							"WebRaidConnectionAdapter"));
				}

		        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
				FCCLogger.warning("Server " +	this.getFSCAddress() +
						" down: " + ExceptionCauseFinder.describeCause(t));
				throw new ServerDownException(105,
					LocalizableMessage.placeMsgParams(
						"ERROR_STRING_NETWORK_ERROR",
					    t.getLocalizedMessage()));
			}
			// Neither cancelled nor failed, but no headers.
			if (FCCLogger.getLogLevel() <=  FCCLogger.LOG_LEVEL_WARNING_INT)
				FCCLogger.warning("WebRaid transfer: null header object.");
			throw new ClientRequestException(207,
				"ERROR_STRING_NETWORK_ERROR");
		}

		// Handle master hash change.
		if (hashBack != null) {
			 String replyConfigMD5 = eeh.getHeader ("X-FMS-Master-Hash");
			 if (didHashChange(replyConfigMD5)) {
                 FCCLogger.event("MD5 hash from " + this.getFSCAddress() + " is now " + replyConfigMD5 + ".");
                 hashBack.onHashChange(replyConfigMD5);
             }
		}

		int responseCode = eeh.getResponseCode();
		int fscErrorCode = responseCode;
		// For FSC error response types, the FSC's own error code header replaces the HTTP code in
		// the exceptions thrown below.
		if (FSCConstants.fscHttpErrorTypes(responseCode))
		{
			String param = eeh.getHeader("X-FSC-ERROR-CODE");
			if (param != null)
			{
				fscErrorCode = Integer.parseInt (param);
				if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
					FCCLogger.trace("FSC: FSC Error code:" + fscErrorCode);
			}
		}
		if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
			FCCLogger.trace("FSC: WebRAID Response code:" + responseCode);
		String response;
		switch (responseCode)
		{
		// 204 and 416 both mean there is no data for the range; callers treat NoContentException
		// as an empty or at-end-of-file result.
		case 204:
		case 416:
			// Exit for no content.
			response = URLDecoder.decode(eeh.getResponseMessage(),"UTF-8");
			if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
				FCCLogger.trace("FSC: WebRAID Response:" + response);
			throw new NoContentException (fscErrorCode, response);

		 case 400:
         case 401:
         case 402:
         case 403:
         case 404:
         case 405:
         case 406:
         case 407:
         case 408:
         case 409:
         case 410:
         case 411:
         case 412:
         case 413:
         case 414:
         case 415:
         	response = URLDecoder.decode(eeh.getResponseMessage(), "UTF-8");
         	if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
         		FCCLogger.trace("FSC: WebRAID Response:" + response);
			// These routing codes raise a failover exception so callers can try another FSC
			// instead of failing the request.
			if (fscErrorCode == FSCConstants.ERROR_ROUTE_LINK_DOWN_1.errorCode ||
				fscErrorCode == FSCConstants.ERROR_ROUTE_LINK_DOWN_2.errorCode ||
				fscErrorCode == FSCConstants.ERROR_NO_ROUTE_3.errorCode ||
				fscErrorCode == FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode)
			{
				if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
					FCCLogger.warning("FAILOVER: " + response);
				throw new FSCFailoverException(fscErrorCode, response);
			}
			throw new ClientRequestException (fscErrorCode, response);

		// 5xx replies mark the server as down, not the request as bad.
		case 500:
		case 501:
		case 502:
		case 503:
		case 504:
		case 505:
			response = URLDecoder.decode(eeh.getResponseMessage(), "UTF-8");
			if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
				FCCLogger.trace("FSC: WebRAID Response:" + response);
			throw new ServerDownException (fscErrorCode, response);

		default:
			// Do nothing.. Return if response is "OK" (200) or "Partial Content" (206).
			if (responseCode != 200 && responseCode != 206)
				throw new ClientRequestException (fscErrorCode, URLDecoder.decode(eeh.getResponseMessage(), "UTF-8"));
			break;
		}
	}

	private int getSourceCount(FCCFileInfo ffi) throws Exception
	{
		return getSourceCount(ffi.getFileSize());
	}

	/**
	 * An unknown size (negative) uses the maximum source count; a size at or below the WAN factor
	 * uses one source, which sends callers to HTTP.
	 */
	private int getSourceCount(long lFileSize) throws Exception
	{
		// If unknown, open multiple connections.
		if (lFileSize < 0)
			return FSCConnectionManager.getMaxSources();
		// Small pieces use a single source.
		if (lFileSize <=
		    FSCConnectionManager.getWanFactor())
			return 1;
							
		// Larger pieces use the maximum number of sources.
		return FSCConnectionManager.getMaxSources();
	}

	/**
	 * Returns null so callers can clear their reference in the same statement; close errors are
	 * only printed.
	 */
	private FileRaf closeRaf(FileRaf myRaf) {
		if (myRaf != null && !myRaf.isClosed()) {
			try {
				myRaf.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	private WebRaidClient closeWrc(WebRaidClient wrc) {
		try {
			if (wrc != null)
				wrc.close(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
