package com.teamcenter.fms.servercache;

/**
 * JMX interface for WholeFileCachePartitionStats class.
 */
public interface WholeFileCachePartitionStatsWrapperMBeanInterface
{
    /* Total MB free as reported by the file system */
    public long getFreeMB();
    /* Last purge timestamp in msec since 1970 */
    public long getLastPurgeUpdate();
    /* Prettier last purge date/time stamp */
    public String getLastPurgeDate();
    /* HMS since last purge time stamp */
    public String getHMSSinceLastPurge();
    /* Number of Files in the cache as of the last update */
    public long getNumFiles();
    /* Number of subdirs in the cache as of the last update */
    public long getNumSubdirs();
    /* Full path of the cache directory */
    public String getPath();
    /* Partition name of cache directory */
    public String getName();
    /* Total MB as reported by the file system */
    public long getTotalMB();
    /* Used MB from last update*/
    public long getUsedMB();
    /* Percent free as reported by the file system 0.0 - 100 */
    double getPercentFree();
}
