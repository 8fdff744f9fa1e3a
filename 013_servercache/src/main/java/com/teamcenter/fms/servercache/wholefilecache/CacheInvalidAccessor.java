package com.teamcenter.fms.servercache.wholefilecache;

/**
 * Cache accessor - stub that provides neither a read nor a write stream.
 *
 */
public class CacheInvalidAccessor implements CacheAccessor
{

    /**
     * Both getters return null, so callers must check for null before using either stream.
     */
    @Override
    public WholeFileCacheInputStream getReadStream()
    {
        return null;
    }

    @Override
    public WholeFileCacheOutputStream getWriteStream()
    {
        return null;
    }
}
