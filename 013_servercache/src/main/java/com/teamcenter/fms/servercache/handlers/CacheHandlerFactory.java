package com.teamcenter.fms.servercache.handlers;

import com.teamcenter.fms.servercache.FSCRequestContext;
import com.teamcenter.fms.servercache.wholefilecache.CacheAccessor;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheInputStream;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheOutputStream;
import com.teamcenter.fms.ticket.FSCTicketCommon;

import org.mortbay.http.HttpRequest;

/**
 * Factory used to instance new InterfaceCacheHandler's given the contexts of
 * the http request, if the file is already cached, and if the file is cached,
 * what the cached file access type should be.
 */
public final class CacheHandlerFactory
{
    private CacheHandlerFactory()
    {
        // Throwing here keeps the factory static-only, even if the constructor is reached by
        // reflection.
        throw new UnsupportedOperationException();
    }

    /**
     * @param ticket FMS ticket
     * @param request http request with possible 'Range' header field set.
     * @param fscReq request context that can have data read and read into it.
     */
    public static InterfaceCacheHandler genHandlerReadAndPopulate(FSCTicketCommon ticket,
                                                                  final HttpRequest request,
                                                                  final FSCRequestContext fscReq)
    {
        final WholeFileCache wholeFileCache = fscReq.getFscServerContext().wholeFileCache;
        // When the whole file cache is off, every variant except genHandlerJustPopulate falls back
        // to a plain pass-through handler.
        if (!wholeFileCache.isEnabled())
        {
            // WFC diabled, no caching
            return new FastCacheHandler(fscReq);
        }

        final String guid = ticket.getFileGUID();

        // Is the http request a HEAD or does it have a 'Range' header field
        if ((request != null) && ( request.getMethod().equals("HEAD") || request.containsField("Range") ) )
        {
            WholeFileCacheInputStream cacheStream = wholeFileCache.accessNoWrite(guid);

            // Request HEAD or has the 'Range' set and also is the file cached?
            return (cacheStream != null)
                    // Cache type that uses the InputStream but not the OutputStream.
                    // Used to read chunks from the file already in the cache.
                    ? new WholeFileCacheHandler(cacheStream, null, fscReq)

                    // Cache type just forwards to FileServerInputStream
                    : new FastCacheHandler(fscReq);
        }
        else
        {
            // Full GETs go through accessWholeFile, so both reading a cached copy and filling a
            // missing one are left to the returned stream and handler.
            CacheAccessor cacheAccessor = wholeFileCache.accessWholeFile(guid);

            return new WholeFileCacheHandler(cacheAccessor, fscReq);
        }
    }

    /**
     * Unlike the read variants, this returns null rather than a FastCacheHandler when no output
     * stream is granted, so callers must check for null before use.
     */
    public static InterfaceCacheHandler genHandlerJustPopulate(FSCTicketCommon ticket,
                                                                  final FSCRequestContext fscReq)
    {
        final WholeFileCache wholeFileCache = fscReq.getFscServerContext().wholeFileCache;
        if (!wholeFileCache.isEnabled())
        {
            // WFC diabled, no caching
            return new FastCacheHandler(fscReq);
        }

        final String guid = ticket.getFileGUID();

        // A null stream means the file cannot be written into the cache for this guid; the caller
        // then gets null, not a pass-through handler.
        WholeFileCacheOutputStream cacheStream = wholeFileCache.accessNoRead(guid);

        return (cacheStream != null)
                // Cache type that uses the OutputStream but not the InputStream.
                // Used to write chunks into the file in the cache.
                ? new WholeFileCacheHandler(null, cacheStream, fscReq)

                // can't cache, return null
                : null;
    }

    /**
     * @param ticket FMS ticket
     * @param request http request with possible 'Range' header field set.
     * @param fscReq request context that can have data read and read into it.
     */
    private static InterfaceCacheHandler genHandlerReadNoPopulate(FSCTicketCommon ticket,
                                                                  final HttpRequest request,
                                                                  final FSCRequestContext fscReq)
    {
        final WholeFileCache wholeFileCache = fscReq.getFscServerContext().wholeFileCache;
        if (!wholeFileCache.isEnabled())
        {
            // WFC diabled, no caching
            return new FastCacheHandler(fscReq);
        }

        final String guid = ticket.getFileGUID();

        WholeFileCacheInputStream cacheStream = wholeFileCache.accessNoWrite(guid);

        return (cacheStream != null)
                // Cache type that uses the InputStream but not the OutputStream.
                // Used to read chunks from the file already in the cache.
                ? new WholeFileCacheHandler(cacheStream, null, fscReq)

                // Cache type just forwards to FileServerInputStream
                : new FastCacheHandler(fscReq);
    }
}
