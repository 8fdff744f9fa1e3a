package com.teamcenter.fms.servercache;

import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.mld.logging.Log;

public final class WholeFileCacheUtil
{
    /**
     * Logs under the FMSCacheUtil class name, so these messages show up with that logger's
     * configuration.
     */
    private static final Log LOGGER = Log4JHelper.getLogger(FMSCacheUtil.class);

    private WholeFileCacheUtil()
    {
    }


    /**
     * Delete an entry by uniqueFileID from the WholeFileCache.
     *
     * @param cache - WholeFilecache
     * @param uniqueFileID - id of file
     * @return true - if successful
     */
    public static boolean deleteFromCache(final WholeFileCache cache, final String uniqueFileID)
    {
        // A null cache has nothing to remove, so the delete counts as successful.
        if (cache == null)
        {
            return true;
        }
        try
        {
            // A false return from remove is logged as an error and falls through to return false.
            if (cache.remove(uniqueFileID))
            {
                if (LOGGER.isInfo())
                {
                    LOGGER.info("Deleted " + uniqueFileID + " from whole file cache.");
                }
                return true;
            }
            else
            {
                if (LOGGER.isError())
                {
                    LOGGER.error("Error deleting " + uniqueFileID + " from whole file cache.");
                }
            }
        }
        catch (Throwable t)
        {
            if (LOGGER.isError())
            {
                LOGGER.error("Error deleting " + uniqueFileID + " from whole file cache.", t);
            }
        }
        return false;
    }

    /**
     * Dump a cache summary to the provided string builder.
     *
     * @param cache - WholeFilecache
     * @param sb - StringBuilder
     */
    public static void dumpCacheSummary(final WholeFileCache cache, final StringBuilder sb)
    {
        // Failures are appended to the output as well as logged, so the admin report shows the
        // error in place of the summary.
        try
        {
            sb.append("Cache summary: whole file\n");
            cache.dumpSummaryString(sb);
        }
        catch (Throwable t)
        {
            // No separator precedes the message, so the text is appended directly after "summary".
            sb.append("Error dumping whole file cache summary").append(t.getMessage());
            if (LOGGER.isError())
            {
                LOGGER.error("Error dumping whole file cache summary", t);
            }
        }
    }

    /**
     * Dump the cache details to the provided string builder.
     *
     * @param cache - WholeFilecache
     * @param sb - StringBuilder
     */
    public static void dumpCacheDetails(final WholeFileCache cache, final StringBuilder sb)
    {
        try
        {
            sb.append("Cache details: whole file\n");
            cache.dumpReportString(sb);
        }
        catch (Throwable t)
        {
            sb.append("Error dumping whole file cache details").append(t.getMessage());
            if (LOGGER.isError())
            {
                LOGGER.error("Error dumping whole file cache details", t);
            }
        }
    }

    /**
     * Removes all files in the cache.
     *
     * @param cache - WholeFilecache
     */
    public static boolean clearCache(final WholeFileCache cache)
    {
        // Returns true only if removeAll completes without throwing.
        try
        {
            cache.removeAll();
            if (LOGGER.isInfo())
            {
                LOGGER.info("Cleared the whole file cache");
            }
            return true;
        }
        catch (Throwable t)
        {
            if (LOGGER.isError())
            {
                LOGGER.error("Error clearing whole file cache", t);
            }
        }
        return false;
    }

    /**
     * Removes all files in the cache.
     *
     * @param cache - WholeFilecache
     */
    public static boolean purgeCache(final WholeFileCache cache)
    {
       // Same as clearCache; both remove every entry.
       return clearCache(cache);
    }

}
