package com.teamcenter.fms.servercache.wholefilecache;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Cache accessor for reading a file.
 *
 */

public final class CacheReadAccessor implements CacheAccessor
{
    /**
     * Stays null if the file could not be opened.
     */
    private final WholeFileCacheInputStream readStream;

    private CacheReadAccessor()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Opens the file immediately. A missing file is not reported; it shows up only as a null read
     * stream. myCache and myGuid are not used.
     */
    public CacheReadAccessor(WholeFileCache myCache, String myGuid, File file)
    {
        // open the cache file and remember it
        WholeFileCacheInputStream rs = null;
        try
        {
            rs = new WholeFileCacheInputStream(file);
        }
        catch (FileNotFoundException fnfe)
        {
            // leave the read stream null
        }
        // Assigned once after the try, so the field can be final while still allowing the null
        // fallback.
        readStream = rs;
    }

    @Override
    public WholeFileCacheInputStream getReadStream()
    {
        return readStream;
    }

    @Override
    public WholeFileCacheOutputStream getWriteStream()
    {
        return null;
    }
}
