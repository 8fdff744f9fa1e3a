package com.teamcenter.fms.servercache;

import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.fmscache.FMSCacheInfo;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.mld.logging.Log;

/**
 * FMSCacheUtil class contains utility functions to manage FMS Half cache and half store cache.
 */

public final class FMSCacheUtil {
	private static final Log LOGGER = Log4JHelper.getLogger(FMSCacheUtil.class);

	private FMSCacheUtil(){};
	
	/**
	 * Use this function to purge a file from the specified cache.
	 * 
	 * @param cache	Specifies one of the cache maintained by FMS server cache.
	 * @param uniqueFileID	Specifies a cache file id.
	 * @return boolean - true on success or false for failure. 
	 */
	public static boolean deleteFromCache(FMSCache cache, String uniqueFileID)
	{
		// A null cache counts as success, since there is nothing to delete from.
		boolean ok = false;
		if (cache == null)
		{
			ok = true;
		}
		else
		{
			try
			{
				// A missing file is not an error, so a repeated delete of the same id still
				// returns true.
				cache.deleteFileIfExists(uniqueFileID);
				ok = true;
				if( LOGGER.isInfo() )
				{
				    LOGGER.info("Deleted " +uniqueFileID + " from " + cache.getMapName());
				}
			}
			catch( FMSException e )
			{
                if( LOGGER.isError() )
                {
                    LOGGER.error( "Error deleting " + uniqueFileID + " from " + cache.getMapName(), e );
                }			
			}
		}
		return ok;		
	}
	
    /**
     * Dump the cache summary to the string buffer.
     * @param cache The cache to dump
     * @param sb String buffer to dump the summary into.
     */
    public static void dumpCacheSummary( FMSCache cache,
                                         StringBuilder sb )
    {
        try
        {
            FMSCacheInfo cacheInfo = null;
            
            cacheInfo = cache.getInfo();
            
            sb.append("Cache summary: ").append(cache.getMapName()).append("\n");
            sb.append(" Files: ").append(cacheInfo.numFiles()).append(", Bytes: ");
            // Bytes are the used segment entry count times 16384, done in long arithmetic so large
            // caches do not overflow int; for example 10 entries give 163840.
            sb.append(cacheInfo.numUsedSegmentEntries()*16384L).append(", Hits: "); 
            sb.append(cacheInfo.numHits()).append(", Misses: ").append(cacheInfo.numMisses()).append("\n");
        }
        catch(FMSException e)
        {
            // On failure the error text goes into the same buffer, so callers always get some
            // output and never an exception.
            sb.append("Error dumping ").append(cache.getMapName()).append(" cache summary").append(e.getMessage());

            if(LOGGER.isError())
            {
                LOGGER.error("Error dumping "+cache.getMapName()+" cache summary", e);
            }
        }
    }
    
    /**
     * Dump the cache contents to the string buffer.
     * @param cache The cche to dump
     * @param sb String buffer to dump the summary into.
     */
    public static void dumpCacheDetails( FMSCache cache,
                                         StringBuilder sb )
    {
        try
        {
            FMSCacheInfo cacheInfo = null;
            
            cacheInfo = cache.getInfo();
            
            sb.append("Cache details: ").append(cache.getMapName()).append("\n");
            sb.append(" Files: ").append(cacheInfo.numFiles()).append(", Bytes: ");
            sb.append(cacheInfo.numUsedSegmentEntries()*16384L).append(", Hits: ");
            sb.append(cacheInfo.numHits()).append(", Misses: ").append(cacheInfo.numMisses()).append("\n");
            
            // A null list means an empty cache, and only the heading line is written.
            String[] guids = cache.getFileList();
            
            if( guids == null )
            {
                sb.append(" ").append(cache.getMapName()).append(" cache is empty.\n");
            }
            else
            {
                sb.append(cache.getMapName()).append(" cache contains fragments of files with the following guids: \n");
                // A one-element array receives the length that getFile writes back for each guid,
                // and it is reused across the loop.
                long[] len = new long[1];
                
                for(int i=0; i<guids.length; i++)
                {                
                    // Each lookup holds the cache lock only for its own guid, so the listing is
                    // not one consistent snapshot across all guids.
                    synchronized(cache)
                    {
                        cache.getFile(guids[i], len);
                    }
                    
                    sb.append(" ").append(guids[i]).append(", len: ").append(len[0]).append("\n");
                }
            }
        }
        catch(FMSException e)
        {
            sb.append("Error dumping ").append(cache.getMapName()).append(" cache details").append(e.getMessage());

            if(LOGGER.isError())
            {
                LOGGER.error("Error dumping "+cache.getMapName()+" cache details", e);
            }
        }
    }
    
    /**
     * Passes false to clear, unlike purgeCache, which passes true; both report failure only
     * through the return value.
     */
    public static boolean clearCache(FMSCache cache)
    {
        boolean bOk = false;
        
        try
        {
            cache.clear(false);
            bOk = true;
            if(LOGGER.isInfo())
            {
                LOGGER.info("Cleared the cache "+cache.getMapName());
            }
        }
        catch(FMSException e)
        {
            if(LOGGER.isError())
            {
                LOGGER.error("Error clearing the cache "+cache.getMapName(), e);
            }
        }
        
        return bOk;
    }
    
    /**
     * Same as clearCache except that clear is called with true.
     */
    public static boolean purgeCache(FMSCache cache)
    {
        boolean bOk = false;
        
        try
        {
            cache.clear(true);
            bOk = true;
            if(LOGGER.isInfo())
            {
                LOGGER.info("Purged the cache "+cache.getMapName());
            }
        }
        catch(FMSException e)
        {
            if(LOGGER.isError())
            {
                LOGGER.error("Error clearing the cache "+cache.getMapName(), e);
            }
        }
        
        return bOk;
    }
}
