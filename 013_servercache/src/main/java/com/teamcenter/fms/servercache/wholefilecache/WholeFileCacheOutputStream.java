package com.teamcenter.fms.servercache.wholefilecache;

import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.mld.logging.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Purpose: Extends a BufferedOutputSteam; commits the file to the cache on close
 *          and aborts it on failure.
 *
 */
public class WholeFileCacheOutputStream extends BufferedOutputStream
{
    private static final Log LOGGER = Log4JHelper.getLogger(WholeFileCacheOutputStream.class);

    private WholeFileCache cache;
    private String guid;
    private File file;
    private boolean isClosed;
    private static final int BUFFER_SIZE = FSCConstants.getBuffSize();


    protected WholeFileCacheOutputStream(WholeFileCache myCache, String myGuid,
                                      File myFile) throws FileNotFoundException
    {
        super(new FileOutputStream(myFile), BUFFER_SIZE);
        cache = myCache;
        guid = myGuid;
        file = myFile;
        isClosed = false;
    }

    @Override
    public void write(int b) throws IOException
    {
        // Writes after close or cleanup are silently dropped, so a failed entry is never refilled.
        if (isClosed)
        {
            return;
        }
        try
        {
            super.write(b);
        }
        catch (IOException ioe)
        {
            //  log the fact that we have failed in writing.
            if (LOGGER.isError()) {
                LOGGER.error("Error writing " + this.guid + " to the whole file cache.", ioe);
            }
            // close the stream and make sure we do not leave garbage around.
            cleanup();
            // The entry is aborted before rethrowing, so a failed write never leaves a partial
            // file in the cache.
            throw ioe;
        }
    }

    @Override
    public void write(byte[] b) throws IOException
    {
        if (isClosed)
        {
            return;
        }
        try
        {
            super.write(b);
        }
        catch (IOException ioe)
        {
            if (LOGGER.isError()) {
                LOGGER.error("Error writing " + this.guid + " to the whole file cache.", ioe);
            }
            cleanup();
            throw ioe;
        }
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException
    {
     if (isClosed)
        {
            return;
        }
        try
        {
            super.write(b, off, len);
        }
        catch (IOException ioe)
        {
            if (LOGGER.isError()) {
                LOGGER.error("Error writing " + this.guid + " to the whole file cache.", ioe);
            }
            cleanup();
            throw ioe;
        }
    }

    /**
     * Aborts the entry at most once; it does nothing after close or an earlier cleanup.
     */
    public synchronized void cleanup() throws IOException
    {

        // if this was already closed, we are done.
        if (isClosed)
        {
            return;
        }
        // try to close even if it is not open.
        try
        {
            super.close();
         }
        finally
        {
            // no matter what the close does, abort the file in the cache.
            isClosed = true;
            // Runs even if close fails, so the abort always happens.
            cache.abort(guid, file);
        }
    }

    /**
     * A successful close commits the entry; a failed one aborts it. After either, the stream is
     * closed.
     */
    @Override
    public synchronized void close() throws IOException
    {
        if (isClosed)
        {
            return;
        }
        try
        {
            super.flush();
            // Set before super.close, so a close that throws is not retried in the catch below.
            isClosed = true;
            super.close();
            // Called only after the data is flushed and the file closed, so a committed entry is
            // complete on disk.
            cache.commit(guid, file);
        }
        catch (IOException ioe)
        {
            // try to close if the flush failed.
            if (!isClosed)
            {
                // Reached only when the flush failed, to release the file handle before the abort.
                try { super.close(); } catch (IOException ignored) {}
            }
            isClosed = true;
            // remove the file from the cache
            cache.abort(guid, file);
            throw ioe;
        }
    }

    @Override
    protected void finalize() throws IOException
    {
        // An entry that was never closed or cleaned up is aborted when collected, not committed.
        cleanup();
    }
}
