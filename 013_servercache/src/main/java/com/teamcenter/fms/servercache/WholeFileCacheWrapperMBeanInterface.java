package com.teamcenter.fms.servercache;

/**
 * JMX interface for the whole file cache wrapper class.
 */
public interface WholeFileCacheWrapperMBeanInterface
{
    /** Total MB of disk space as reported by the partition filesystem(s). */
    long getTotalMB();
    /** MB free, as reported by the partition filesystem(s). */
    long getFreeMB();
    /** Am I enabled? */
    boolean isEnabled();

    /** Reset stats to zero */
    void reset();
    /** Number of cache hits since last reset */
    long getHits();
    /** Number of cache misses since last reset */
    long getMisses();
    /** Number of write conflicts since last reset */
    long getConflicts();
    /** Number of requested removes since last reset */
    long getRemovals();
    /** Number of actual deletes since last reset */
    long getDeletes();
    /** Number of files committed to the cache since last reset */
    long getCommits();
    /** Number of aborted cache writes since last reset */
    long getAborts();
    /** Number of milliseconds the stats have been accumulated for */
    long getAge();
    /** Returns  hits/total percentage 0-100.0. */
    double getPercentHits();
    /** Returns  the percent free 0-100.0. */
    double getPercentFree();
    /** Human readable form of the stats age */
    String getHMSAge();
}
