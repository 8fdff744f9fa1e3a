/*
 * Exposes the whole file cache's disk figures and its accumulated hit, miss, write and removal
 * counters as a management bean and as a text block for the admin tool. Total size, free space and
 * the enabled flag are read from the WholeFileCache on each call. Counters come from the stats
 * object fetched from that cache when the wrapper is built. Percentages and the HH:MM:SS age are
 * derived on each call. The reset operation listed in OPS and resetForFSCAdmin both clear counters
 * through that same stats object.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCacheStats;

import java.util.HashMap;

public class WholeFileCacheWrapper
    implements WholeFileCacheWrapperMBeanInterface, GenericMBeanInfo, GenericFSCAdminInterface
{
    private final WholeFileCache wfc;
    /**
     * Fetched once in the constructor and used by every counter getter, by both reset paths and by
     * the dump.
     */
    private final WholeFileCacheStats wfcs;

    /**
     * One-decimal percentages by integer division: 3 hits and 1 miss give 1000*3/4 = 750, reported
     * as 75.0. Anything below a tenth of a percent is dropped.
     */
    private static final long   PERCENT_MULTIPLIER = 1000;
    private static final double PERCENT_DIVIDER    = 10.0;

    private final String name;
    private static final String DESC = "This class holds accumulated stats for the whole file cache. Granularity of each counter is per file";

    private static final HashMap<String, String> ATTRS = new HashMap<String, String>();
    /**
     * Lists reset as the only operation; its key matches the reset method of the bean interface.
     */
    private static final HashMap<String, String> OPS   = new HashMap<String, String>();
    static
    {
        ATTRS.put("TotalMB", "Total MB of disk space as reported by the partition filesystem(s).");
        ATTRS.put("FreeMB", "Free MB of disk space as reported by the partition filesystem(s).");
        ATTRS.put("Enabled", "Enable flag.");
        ATTRS.put("Hits", "The relative number of cache hits.");
        ATTRS.put("Misses", "The relative number of cache misses.");
        ATTRS.put("Conflicts", "The relative number of write conflicts");
        ATTRS.put("Removals", "The relative number of remove attempts.");
        ATTRS.put("Deletes",  "The relative number of successfully  deleted files.");
        ATTRS.put("Commits",  "The relative number of files committed (added) to the cache.");
        ATTRS.put("Aborts", "The relative number of aborted cache writes.");
        ATTRS.put("Age", "The number of milliseconds the stats have accumulated for.");
        ATTRS.put("PercentFree", "Percent free as reported by the partition filesystem(s).");
        ATTRS.put("PercentHits", "The percentage of cache hits.");
        ATTRS.put("HMSAge", "The number of milliseconds the stats have accumulated for in HH:MM:SS.sss form.");

        OPS.put("reset", "Resets all counters.");
    }

    public WholeFileCacheWrapper(final String aname, WholeFileCache cache)
    {
        // A null or empty name falls back to WholeFileCacheStats.
        if ( aname != null && aname.length() > 0 )
        {
            name = aname;
        }
        else
        {
            name = "WholeFileCacheStats";
        }
        wfc = cache;
        // The cache must be non-null, because its stats object is fetched here; a null cache
        // throws NullPointerException.
        wfcs = cache.getStats();
    }

    @Override
    public long getTotalMB()
    {
        return wfc.getTotalSizeMB();
    }

    @Override
    public long getFreeMB()
    {
        return wfc.getMBFree();
    }

    @Override
    public boolean isEnabled()
    {
        return wfc.isEnabled();
    }

    @Override
    public long getAborts()
    {
        return wfcs.getAborts();
    }

    @Override
    public long getAge()
    {
        return wfcs.getAge();
    }

    @Override
    public long getCommits()
    {
        return wfcs.getCommits();
    }

    @Override
    public long getConflicts()
    {
        return wfcs.getConflicts();
    }

    @Override
    public long getDeletes()
    {
        return wfcs.getDeletes();
    }

    @Override
    public long getHits()
    {
        return wfcs.getHits();
    }

    @Override
    public long getMisses()
    {
        return wfcs.getMisses();
    }

    @Override
    public long getRemovals()
    {
        return wfcs.getRemovals();
    }

    @Override
    public double getPercentHits()
    {
        long hits = wfcs.getHits();
        long total = hits + wfcs.getMisses();
        // With no hits and no misses the total is zero, so this reports 0.0 rather than dividing
        // by zero.
        if ( total == 0)
        {
            return 0.0;
        }
        long result = (PERCENT_MULTIPLIER*hits/total);
        return result/PERCENT_DIVIDER;
     }

    @Override
    public double getPercentFree()
    {
        long free = wfc.getMBFree();
        long total = wfc.getTotalSizeMB();
        // A zero total size reports 0.0 rather than dividing by zero.
        if ( total == 0)
        {
            return 0.0;
        }
        long result = (PERCENT_MULTIPLIER*free/total);
        return result/PERCENT_DIVIDER;
     }

    private static final String THREE_DIGIT_ZERO_PAD = "%03d";
    private static final String TWO_DIGIT_ZERO_PAD = "%02d";
    private static final long MS_PER_SEC = 1000;
    private static final long MSEC_PER_MIN = 60*MS_PER_SEC;
    private static final long MSEC_PER_HOUR = 60*MSEC_PER_MIN;
    /**
     * Uses the same format as the partition wrapper: 61001 ms gives 00:01:01.001, and a zero or
     * negative span gives the dash placeholder.
     */
    public static String getHMS(final long ms)
    {
        if ( ms <= 0 ) return "--:--:--.---";
        String mseconds = String.format(THREE_DIGIT_ZERO_PAD, (ms%MS_PER_SEC));
        String seconds =  String.format(TWO_DIGIT_ZERO_PAD, (ms%MSEC_PER_MIN)/MS_PER_SEC);
        String minutes =  String.format(TWO_DIGIT_ZERO_PAD,(ms%MSEC_PER_HOUR)/MSEC_PER_MIN);
        String hours =  String.format(TWO_DIGIT_ZERO_PAD,ms/MSEC_PER_HOUR);
        return (hours + ":" + minutes + ":" + seconds + "." + mseconds);
    }

    @Override
    public String getHMSAge()
    {
        // An age of zero renders as the dash placeholder rather than 00:00:00.000.
        long age = wfcs.getAge();
        return getHMS(age);
    }

    @Override
    public void reset()
    {
        // Clears the counters in the stats object shared with the cache; resetForFSCAdmin does the
        // same.
        wfcs.reset();
    }

    @Override
    public String getMBeanName()
    {
        return name;
    }

    @Override
    public String getMBeanDescription()
    {
        return DESC;
    }

    @Override
    public HashMap<String, String> getMBeanAttrs()
    {
        return ATTRS;
    }

    @Override
    public HashMap<String, String> getMBeanOps()
    {
        return OPS;
    }

    @Override
    public Class getMBeanInterface()
    {
        return WholeFileCacheWrapperMBeanInterface.class;
    }

    @Override
    public void dumpForFSCAdmin(StringBuilder sb)
    {
        // Disk values come straight from the cache and counters from the stats object. Each value
        // is read separately, so a counter can change between lines of one dump, and PercentHits
        // may not match the printed Hits and Misses.
        sb.append(getMBeanName()).
            append("\n");
        sb.append("  Enabled - ").append(wfc.isEnabled()).append("\n");
        sb.append("  TotalMB - ").append(wfc.getTotalSizeMB()).append("\n");
        sb.append("  FreeMB - ").append(wfc.getMBFree()).append("\n");
        sb.append("  PercentFree - ").append(getPercentFree()).append("\n");
        sb.append("  PercentHits - ").append(getPercentHits()).append("\n");
        sb.append("  Hits - ").append(wfcs.getHits()).append("\n");
        sb.append("  Misses - ").append(wfcs.getMisses()).append("\n");
        sb.append("  Conflicts - ").append(wfcs.getConflicts()).append("\n");
        sb.append("  Removals - ").append(wfcs.getRemovals()).append("\n");
        sb.append("  Deletes - ").append(wfcs.getDeletes()).append("\n");
        sb.append("  Commits - ").append(wfcs.getCommits()).append("\n");
        sb.append("  Aborts - ").append(wfcs.getAborts()).append("\n");
        sb.append("  Age - ").append(wfcs.getAge()).append("\n");
        sb.append("  HMSAge - ").append(getHMSAge()).append("\n");
        sb.append("\n");
    }

    @Override
    public void resetForFSCAdmin()
    {
        // Unlike the partition wrapper, the admin reset here clears the cache counters, just as
        // the reset bean operation does.
        wfcs.reset();
    }
}
