package com.teamcenter.fms.servercache;

import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Tee an inputstream to a cache.
 */
public class TeeInputStream extends TeeInputStreamBase
	{
	/**
	 * Copies what is read from the wrapped stream into the cache in blocks of up to 16384 bytes,
	 * written at increasing offsets. Once an error has occurred, caching stops for this stream,
	 * but reads still pass through.
	 */
	private static final Log LOGGER = Log4JHelper.getLogger(TeeInputStream.class);
	private long totalBytes;
	private FMSCache cache;
	private String guid;
	private long expectedFileSize;
	private ByteBuffer bb;
	private long bbOffset;
	
	/**
	 * Constructs TeeInputStream.
	 *
	 * @param fmsCache Cache in which file should be saved. If this is null, Tee
	 *                 wrapper is disabled.
	 * @param fileGuid Guid the file will be in the cache.
	 * @param fileSize The expected size of the file. If the data is saved and
	 *                 the total bytes read does not match this value, the
	 *                 final filesize will be adjusted to match the actual
	 *                 file size.
	 */
	public TeeInputStream(final FMSCache fmsCache, final String fileGuid, final long fileSize)
		{
		this.cache = fmsCache;
		this.guid = fileGuid;
		this.expectedFileSize = fileSize;
		if(cache != null)
			{
			// Any old entry for this guid is removed first, so the blocks written next do not mix
			// with earlier content. A failure here is only logged.
			deleteFromCache();
			bb = ByteBuffer.allocate(16384);
			}
		}

	/**
	 * Creates a tee with caching disabled.
	 */
	public TeeInputStream()
		{
		this.cache = null;
		this.guid = null;
		this.expectedFileSize = -1;
		}

	public int read() throws IOException
		{
		int result = getInputStream().read();
		if (result >= 0)
			{
			totalBytes += 1;
			}
		// Bytes read after an error are still counted in totalBytes, but they are not buffered.
		if((result >= 0) && (bb != null) && (!hadError()))
			{
			bb.put((byte)result);
			if(bb.remaining() == 0)
				{
				flushBuffer();
				}
			}
		return result;
		}

	public int read(byte[] b, int off, int len) throws IOException
		{
		if (b == null)
			{
			throw new NullPointerException();
			}
		// These argument checks follow the InputStream contract. The (off + len) < 0 test catches
		// int overflow.
		if((off < 0) ||
			(off > b.length) ||
			(len < 0) ||
			((off + len) > b.length) ||
			((off + len) < 0))
			{
			throw new IndexOutOfBoundsException();
			}
		if (len == 0)
			{
			return 0;
			}
		int result = getInputStream().read(b, off, len);
		if (result > 0)
			{
			totalBytes += result;
			if((bb != null) && (!hadError()))
				{
				int bytesToTransfer = result;
				int bufferOffset = off;
				while(bytesToTransfer > 0)
					{
					// A read can be larger than the space left in bb. The data is copied in chunks
					// that fill bb, and bb is flushed each time it is full. For example, 20000
					// bytes into an empty buffer means 16384 bytes flushed and 3616 kept.
					int chunkLength = Math.min(bb.remaining(), bytesToTransfer);
					bb.put(b, bufferOffset, chunkLength);
					if(bb.remaining() == 0)
						{
						flushBuffer();
						}
					bytesToTransfer -= chunkLength;
					bufferOffset += chunkLength;
					}
				}
			}
		return result;
		}

	public long getTotalBytes()
		{
		return totalBytes;
		}

	/**
	 * saveData=false, or an earlier error, removes the partial entry from the cache. Otherwise the
	 * last partial block is flushed and the stored size is corrected to match the bytes actually
	 * read.
	 */
	public void close(final boolean saveData)
		{
		if(cache != null)
			{
			if(saveData && !hadError())
				{
				try
					{
					// A zero-length stream never writes a block, so its header entry has to be
					// made explicitly.
					if(totalBytes > 0)
						{
						flushBuffer();
						if(hadError())
							{
							deleteFromCache();
							}
						else if(totalBytes != expectedFileSize)
							{
							// Adjust the length of the file.
							cache.adjustFileSize(guid, totalBytes);
							}
						}
					else
						{
						addEmptyFileToCache();
						}
					if (LOGGER.isInfo())
						LOGGER.info("Finished writing " + guid + " to the cache " + cache.getMapName());
					}
				catch (FMSException e)
					{
					if (LOGGER.isError())
						LOGGER.error("Error finishing writing " + guid + " to the cache " + cache.getMapName(), e);
					}
				}
			else
				{
				try
					{
					cache.deleteFileIfExists(guid);
					if (LOGGER.isInfo())
						LOGGER.info("Failed tee - deleted " + guid + " from the cache " + cache.getMapName());
					}
				catch (FMSException e)
					{
					if (LOGGER.isError())
						LOGGER.error("Failed tee - Error deleting " + guid + " from the cache " + cache.getMapName(), e);
					}
				}
			}
		}

	private void flushBuffer()
		{
		// After an error the buffered bytes are dropped, so position is 0 and the write below is
		// skipped.
		if(hadError())
			{
			bb.clear();
			}
		try
			{
			int datalen = bb.position();
			if (datalen == 0)
				return;
			bb.flip();
			// The offsets are contiguous. Each block is written at the running total of the bytes
			// flushed before it.
			cache.writeBlock(guid, expectedFileSize, bbOffset, datalen, bb);
			bbOffset += datalen;
			bb.clear();
			}
		catch (FMSException e)
			{
			if (LOGGER.isError())
				LOGGER.error("FMSException flushing " + guid + ", to the cache " + cache.getMapName(), e);
			haveError();
			}
		}

	private void addEmptyFileToCache()
		{
		try
			{
			// No bytes written. Fill in the header
			// with a zero-filesize entry if none exists yet.
			long[] sizeOut = new long[1];
			long filePos = 0;
			// Locking the cache makes the check and the add one step for threads that use this
			// lock, so a zero-size entry is not added twice.
			synchronized(cache)
				{
				filePos = cache.getFile(guid, sizeOut);
				if (filePos == 0)
					cache.addFile(guid, 0);
				}
			if (filePos == 0)
				{
				if (LOGGER.isDebug())
					LOGGER.debug("Added " + guid + ", len: 0, to the cache " + cache.getMapName());
				}
			else if (sizeOut[0] != 0)
				{
				if (LOGGER.isError())
					LOGGER.error("Filesize for " + guid + " should be 0, but was: " + sizeOut[0]);
				}
			}
		catch (FMSException e)
			{
			if (LOGGER.isError())
				LOGGER.error("FMSException adding " + guid + ", len: 0, to the cache " + cache.getMapName(), e);
			haveError();
			}
		}

	/**
	 * Delete existing file from cache.
	 */
	private void deleteFromCache()
		{
		if(cache == null)
			{
			return;
			}
		try
			{
			cache.deleteFileIfExists(guid);
			}
			catch (FMSException e)
			{
			if (LOGGER.isError())
				LOGGER.error("Error deleting " + guid + " from cache " + cache.getMapName(), e);
			return;
			}
		}
	}
