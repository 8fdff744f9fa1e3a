package com.teamcenter.fms.servercache;

import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheOutputStream;
import com.teamcenter.mld.logging.Log;

import java.io.IOException;

/**
 * WholeFileTeeInputStream will allow an InputStream and a WholeFileCacheOutputStream
 * to accumulate a file. The resulting file is used to add a new entry to the
 * WholeFileCache.
 */
public final class WholeFileTeeInputStream extends TeeInputStreamBase
{

    /**
     * Logs under the TeeInputStream class name instead of this class.
     */
    private static final Log LOGGER = Log4JHelper.getLogger(TeeInputStream.class);

    private WholeFileCacheOutputStream cacheOutputStream;

    /**
     * Counts bytes returned to the reader, whether or not they also reached the cache.
     */
    private long totalBytes;

    private String guid;

    /** Default constructor is not accessible. */
    private WholeFileTeeInputStream()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Construct this TeeInputStream wrapper.
     *
     * @param cacheOutputStream the WholeFileCacheOutputStream sink
     * @param guid the GUID of the file being cached
     */
    public WholeFileTeeInputStream(final WholeFileCacheOutputStream cacheOutputStream,
    							   final String guid)
    {
        this.cacheOutputStream = cacheOutputStream;
        this.guid = guid;
        // A null sink marks the stream as errored at construction, so reads pass through without
        // caching and close takes the cleanup path.
        if ( cacheOutputStream == null )
        {
        	if ( LOGGER.isInfo() ) LOGGER.info("Constructed WholeFileTeeInputStream with null cacheOutputStream for GUID: " + guid);
        	haveError();
        }
    }

    // Javadoc copied from superclass
    @Override
    public int read() throws IOException
    {
        int result = getInputStream().read();
        // Bytes are counted before the cache check so the total reflects everything read, even
        // after a cache write error.
        if ( result >= 0 ) totalBytes++;
        if ( result >= 0  && cacheOutputStream != null && !hadError() )
        {
            try
            {
                cacheOutputStream.write(result);
            }
            catch (IOException ioe)
            {
                if (LOGGER.isError())
                {
                    LOGGER.error("FMSException writing " + guid + ", to the WholeFileCache.");
                }
                // After one failed write no more bytes go to the cache, and close cleans up the
                // partial entry instead of committing it.
                haveError();
            }
        }
        return result;
    }

    // Javadoc copied from superclass
    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException
    {
        if ( b == null )
        {
            throw new NullPointerException();
        }
        else if ( off < 0 || off > b.length || len < 0 ||off + len > b.length || off + len < 0)
        {
            throw new IndexOutOfBoundsException();
        }
        // A zero-length read returns 0 without touching the underlying stream, as InputStream.read
        // requires.
        if ( len == 0 )
        {
            return 0;
        }

        int result = getInputStream().read(b, off, len);
        // totalBytes is updated before the cache check, so bulk reads are counted even once
        // caching is off or has failed, as single-byte reads are.
        if ( result > 0 ) totalBytes += result;
        if ( result > 0 && cacheOutputStream != null && !hadError() )
        {
            if ( cacheOutputStream != null && !hadError() )
            {
                try
                {
                    // Only the result bytes actually read are written, not the full requested
                    // length.
                    cacheOutputStream.write(b, off, result);
                }
                catch (IOException ioe)
                {
                    if (LOGGER.isError())
                    {
                        LOGGER.error("FMSException writing " + guid + ", to the WholeFileCache.");
                    }
                    haveError();
                }
            }
        }
        return result;
    }

    /**
     * Close this TeeInputStream wrapper. On success the cached data is committed to the
     * whole file cache, otherwise it is cleaned up.
     *
     * @param saveData - indicates success (true) and to commit or non-success (false) to cleanup
     **/
    @Override
    public void close(final boolean saveData)
    {

        // The entry is committed only when the caller reports success and no write error happened;
        // any other case discards it.
        if ( saveData && !hadError() )
        {
            if (LOGGER.isInfo())
            {
            	LOGGER.info("Finished writing " + guid + " to the WholeFileCache.");
            }
            if ( cacheOutputStream != null )
            {
                try
                {
                    // Closing the cache output stream commits the entry; a failure here is only
                    // logged, and no cleanup follows.
                    cacheOutputStream.close();
                }
                catch (IOException e)
                {
                	if (LOGGER.isError())
                    {
                		LOGGER.error("Error finishing writing " + guid + " to the WholeFileCache.");
                    }
                }
            }
        }
        else
        {
        	if ( cacheOutputStream != null )
        	{
        		try
        		{
        			// Cleanup deletes the partial entry so an incomplete file is never left in the
        			// cache.
        			cacheOutputStream.cleanup();
        			if (LOGGER.isInfo())
        			{
        				LOGGER.info("Failed tee - deleted " + guid + " from the WholeFileCache.");
        			}
        		}
        		catch (IOException e)
        		{
        			if (LOGGER.isError())
        			{	
        				LOGGER.error("Failed tee - Error deleting " + guid + " from the WholeFileCache.");
        			}
        		}
        	}
        }
    }

    @Override
    public long getTotalBytes()
    {
        return totalBytes;
    }

}
