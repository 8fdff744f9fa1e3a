/*
 * Handle to a cache entry offering a read stream, write stream, or neither.
 */
package com.teamcenter.fms.servercache.wholefilecache;

/**
 * Cache accessor interface.
 *
 */

public interface CacheAccessor
{
    public abstract WholeFileCacheInputStream getReadStream();
    public abstract WholeFileCacheOutputStream getWriteStream();
}
