package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;

/**
 * The fast cache output stream. Buffers written bytes and writes them to the cache in blocks.
 * 
 */
public class FastCacheOutputStream extends OutputStream
{
    private static final Log LOGGER = Log4JHelper.getLogger(FastCacheOutputStream.class);
    
    /**
     * Set once a cache write fails and never cleared; after that, writes only count bytes and
     * close() deletes the entry instead of finishing it.
     */
    private boolean hadError;

    private long    totalBytes;
    private FMSCache  cache;
    private String guid;
    private long   expectedFileSize;
    private ByteBuffer buffer;
    /**
     * Offset in the cached file where the next flushed block starts; it grows by each flushed
     * block's length.
     */
    private long   bufferOffset;

    /**
     * Create a new instance.
     * 
     * @param aguid the guid
     * @param acache the cache
     * @param afileSize the file size
     */
    public FastCacheOutputStream(FMSCache acache, String aguid, long afileSize)
    {
        if (acache == null || aguid == null)
            throw new NullPointerException("acache and aguid can not be null");
        cache = acache;
        guid = aguid;
        this.expectedFileSize = afileSize;
        // Bytes are held in a 16 KB buffer and handed to the cache one full block at a time, so a
        // 40000-byte stream becomes blocks of 16384, 16384 and 7232 bytes.
        buffer = ByteBuffer.allocate(16*1024);
    }

    /**
     * Create a new instance.
     * 
     * @param aguid the guid
     * @param acache the cache
     */
    public FastCacheOutputStream(FMSCache acache, String aguid)
    {
        // -1 means the size is unknown, so close() always passes the final byte count to
        // adjustFileSize.
        this(acache, aguid, -1L);
    }

    public boolean hadError()
    {
        return hadError;
    }
    
    // 
    // write a single byte
    // 
    public void write(int b) throws IOException
    {
        // The byte is counted before the error check, so getTotalBytes reports what the caller
        // wrote even when the cache copy was abandoned.
        totalBytes++;
        if ((buffer == null) || hadError)
            return;
        buffer.put((byte) b);
        if (buffer.remaining() == 0)
            flushBuffer();
    }

    // 
    // write a number of bytes
    // 
    public void write(byte[] b, int off, int len) throws IOException
    {
        if (b == null)
        {
            throw new NullPointerException();
        } 
        else if ((off < 0) || (off > b.length) || (len < 0)
                   || ((off + len) > b.length) || ((off + len) < 0))
        {
            throw new IndexOutOfBoundsException();
        } 

        if (len == 0)
        {
            return;
        }
        // Counted before the error check, for the same reason as in the single-byte write.
        totalBytes += len;
        if ((buffer == null) || hadError)
            return;
        
        int buffoff = off;
        int bytesToTransfer = len;
        // Copies in slices no bigger than the buffer's free space and flushes each time it fills,
        // so any len works with the fixed 16 KB buffer.
        while (bytesToTransfer > 0)
        {
            int thisloop = Math.min(buffer.remaining(), bytesToTransfer);
            buffer.put(b, buffoff, thisloop);
            if (buffer.remaining() == 0)
                flushBuffer();
            if (hadError)
                return;
            bytesToTransfer = bytesToTransfer - thisloop;
            buffoff = buffoff + thisloop;
        }
    }

    /**
     * Get the total number bytes written.
     * 
     * @return the total number of bytes that were written to the stream
     */
    public long getTotalBytes()
    {
        return totalBytes;
    }

    public void close()
    {
        if (!hadError)
        {
            try
            {
                // A stream with no bytes never calls writeBlock, so the entry has to be created
                // explicitly in the else branch.
                if (totalBytes > 0L)
                {
                    // push any remaining content from the output buffer
                    // into the cache
                    flushBuffer();
                    if (hadError)
                    {
                        cache.deleteFileIfExists(guid);
                        if (LOGGER.isInfo()) LOGGER.info("Failed cache stream - deleted " 
                                + guid + " from the cache " + cache.getMapName());
                        return;
                    }

                    // check whether the written size differs from the expected
                    // size and adjust the filesize in the cache if necessary
                    if (totalBytes != expectedFileSize)
                        cache.adjustFileSize(guid, totalBytes);
                }
                else
                {
                    // add the empty file to the cache
                    addEmptyFileToCache();
                }
                if (LOGGER.isInfo()) LOGGER.info("Finished writing "
                        + guid + " to the cache " + cache.getMapName());
            }
            catch (FMSException e)
            {
                if (LOGGER.isError()) LOGGER.error("Error finishing writing " + 
                        guid + " to the cache " + cache.getMapName(), e);
            }
        }
        else
        {
            // After a failed write the partly written entry is removed so a truncated file is not
            // left in the cache.
            try
            {
                cache.deleteFileIfExists(guid);
                if (LOGGER.isInfo()) LOGGER.info("Failed cache stream - deleted " 
                        + guid + " from the cache " + cache.getMapName());
            }
            catch (FMSException e)
            {
                if (LOGGER.isError()) LOGGER.error("Failed cache stream - Error deleting " + 
                        guid + " from the cache " + cache.getMapName(), e);
            }
        }
    }

    //
    // Flush any remaining content from the output buffer into the cache.
    //
    private void flushBuffer()
    {
        // A failed flush turns every later flush into a no-op, including the one in close().
        if (hadError)
            return;
        try
        {
            int datalen = buffer.position();
            if (datalen != 0)
            {
                // flip() makes the buffer readable for writeBlock; clear() afterwards resets it
                // for new data.
                buffer.flip();
                cache.writeBlock(guid, expectedFileSize, bufferOffset, datalen, buffer);
                bufferOffset = bufferOffset + datalen;
                buffer.clear();
            }
        }
        catch (FMSException e)
        {
            if (LOGGER.isError()) LOGGER.error("FMSException flushing " + guid + 
                    ", to the cache " + cache.getMapName(), e);
            hadError = true;
        }
    }

    //
    // add an empty file to the cache
    //
    private void addEmptyFileToCache()
    {
        try
        {
            long[] sizeHolder = new long[1];
            long existing = 0L;
            // Lookup and insert are made under one lock on the cache so two streams cannot both
            // add the same empty entry.
            synchronized(cache)
            {
                existing = cache.getFile(guid, sizeHolder);
                if (existing == 0L)
                    cache.addFile(guid, 0L);
            }
            if (existing == 0L)
            {
                if (LOGGER.isDebug()) LOGGER.debug("Added " + guid + ", len: 0, to the cache " + cache.getMapName());
            }
            else if (sizeHolder[0] != 0)
            {
                if (LOGGER.isError()) LOGGER.error("Filesize for " + guid + " should be 0, but was: " + sizeHolder[0]);
            }
        }
        catch (FMSException e)
        {
            if (LOGGER.isError()) LOGGER.error("FMSException adding " + guid + ", len: 0, to the cache " + cache.getMapName(), e);
            hadError = true;
        }
    }
}
