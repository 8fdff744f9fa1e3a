/*
 * Opens a cache output stream for one GUID and file when constructed and exposes only that write
 * stream, while the read side is always null.
 */
package com.teamcenter.fms.servercache.wholefilecache;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Cache accessor for writing a file.
 *
 */

public final class CacheWriteAccessor implements CacheAccessor
{
    private final WholeFileCacheOutputStream writeStream;

    private CacheWriteAccessor()
    {
        throw new UnsupportedOperationException();
    }

    public CacheWriteAccessor(WholeFileCache myCache, String myGuid, File file)
    {
        WholeFileCacheOutputStream ws = null;
        // If the file cannot be opened, the accessor is still built but getWriteStream returns
        // null, so callers must check before writing.
        try
        {
            ws = new WholeFileCacheOutputStream(myCache, myGuid, file);
        }
        catch (FileNotFoundException e)
        {
            // leave the write stream null if the file cannot be opened
        }
        writeStream = ws;
    }

    @Override
    public WholeFileCacheInputStream getReadStream()
    {
        return null;
    }

    @Override
    public WholeFileCacheOutputStream getWriteStream()
    {
        return writeStream;
    }
}
