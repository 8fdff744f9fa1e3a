/*
 * Exposes one whole file cache partition's statistics as a management bean and as a text block for
 * the admin tool. Each getter reads from the wrapped WholeFileCachePartitionStats on every call.
 * Percent free, time since last purge and last purge date are derived from those readings each
 * time. The static ATTRS and OPS maps describe the bean, and getMBeanName supplies the bean's
 * name.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.servercache.wholefilecache.WholeFileCachePartitionStats;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

public class WholeFileCachePartitionStatsWrapper
    implements WholeFileCachePartitionStatsWrapperMBeanInterface, GenericMBeanInfo,
    GenericFSCAdminInterface
{
    
    /**
     * Source of every figure this wrapper reports, held by reference and read again on each call.
     */
    private final WholeFileCachePartitionStats pstats;

    /**
     * Percentages are computed in parts per thousand with integer arithmetic and then divided by
     * 10.0, giving one decimal place that is truncated: 1 MB free of 3 MB gives 1000*1/3 = 333,
     * reported as 33.3.
     */
    private static final long   PERCENT_MULTIPLIER = 1000;
    private static final double PERCENT_DIVIDER    = 10.0;

    /**
     * Bean name built by the constructor; getName does not return it, since getName returns the
     * partition name held by the stats object.
     */
    private final String name;
    private static final String DESC = "This class holds stats for a whole file cache partition.";


    /**
     * Attribute name to description map shared by all instances; getMBeanAttrs returns this same
     * map.
     */
    private static final HashMap<String, String> ATTRS = new HashMap<String, String>();
    /**
     * Never filled for partitions, so no bean operations are described, and resetForFSCAdmin does
     * nothing.
     */
    private static final HashMap<String, String> OPS   = new HashMap<String, String>();
    static
    {
        ATTRS.put("Path", "The path of the partition.");
        ATTRS.put("Name", "The name of the partition.");
        ATTRS.put("FreeMB", "Free MB of the partition as reported by the file system.");
        ATTRS.put("TotalMB", "The total size of the partition as reported by the file system.");
        ATTRS.put("LastPurgeUpdate", "Timestamp of the last purge.");
        ATTRS.put("NumFiles", "The number of cached files in this partition of the cache." +
                " (updated only after purge cycles)");
        ATTRS.put("NumSubdirs", "The number of cache subdirectories in this partition" +
                " of the cache. (updated only after purge cycles)");
        ATTRS.put("UsedMB", "The total size of the files in the cache." +
                " (updated only after purge cycles)" + " (does not account for space" +
                " outside of the cache dir)");
        ATTRS.put("PercentFree", "Percent free of the partition as reported" + " by the filesystem.");
        ATTRS.put("HMSSinceLastPurge", "Time since the last purge in HH:MM:SS.sss format.");
        ATTRS.put("LastPurgeDate", "Time of the last purge the form YYYY/MM/DD HH:MM:SS UTC.");
    }

    /**
     * Set to UTC by the constructor, so the trailing zone field prints UTC. SimpleDateFormat keeps
     * mutable state, which is why getLastPurgeDate is synchronized.
     */
    private SimpleDateFormat dateFormatter = new  SimpleDateFormat("yyyy/MM/dd HH:mm:ss z");
    public WholeFileCachePartitionStatsWrapper(final String partitionnameprefix, final int index,
                                               final WholeFileCachePartitionStats stats)
    {
        // The index is always appended: prefix "Part" with index 2 yields "Part2", while a null or
        // empty prefix yields "WholeFileCacheStats-Partition.2".
        if ( partitionnameprefix != null && partitionnameprefix.length() > 0 )
        {
            name = partitionnameprefix + index;
        }
        else
        {
            name = "WholeFileCacheStats-Partition." + index;
        }
        pstats = stats;
        dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public String getName()
    {
        return pstats.getName();
    }

    @Override
    public long getFreeMB()
    {
        return pstats.getFreeMB();
    }

    @Override
    public long getLastPurgeUpdate()
    {
        return  pstats.getLastPurgeUpdate();
    }

    @Override
    public long getNumFiles()
    {
        return pstats.getNumFiles();
    }

    @Override
    public long getNumSubdirs()
    {
        return pstats.getNumSubdirs();
    }

    @Override
    public String getPath()
    {
        return pstats.getPath();
    }

    @Override
    public long getTotalMB()
    {
        return pstats.getTotalMB();
    }

    @Override
    public long getUsedMB()
    {
        return pstats.getUsedMB();
    }

    @Override
    public double getPercentFree()
    {
        long free = pstats.getFreeMB();
        long total = pstats.getTotalMB();
        // A zero total would make the integer division throw ArithmeticException, so it reports
        // 0.0 instead.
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
     * Formats a millisecond span as HH:MM:SS.sss: 3723004 ms gives 01:02:03.004. Hours do not wrap
     * at 24, and the padding is only a minimum width, so 100 hours prints three digits. A zero or
     * negative span returns the dash placeholder.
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
    public String getHMSSinceLastPurge()
    {
        long lpu = pstats.getLastPurgeUpdate();
        // A zero timestamp means no purge is recorded, so the dash placeholder is shown instead of
        // the time since 1970. A timestamp ahead of the clock also gives a non-positive span and
        // the same placeholder.
        if ( lpu == 0L )
           return getHMS(lpu);
        return getHMS(System.currentTimeMillis()-lpu);
    }

    @Override
    public synchronized String getLastPurgeDate()
    {

        long lpu = pstats.getLastPurgeUpdate();
        if ( lpu > 0L )
        {
            return dateFormatter.format(new Date(lpu));
        }
        else
        {
            return "<none>";
        }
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
        return WholeFileCachePartitionStatsWrapperMBeanInterface.class;
    }

    @Override
    public void dumpForFSCAdmin(StringBuilder sb)
    {
         // The header is the bean name, followed by indented "name - value" lines. The final blank
         // line separates this block from the next one in the dump.
         sb.append(getMBeanName()).
            append("\n");
        sb.append("  Name - ").append(pstats.getName()).append("\n");
        sb.append("  Path - ").append(pstats.getPath()).append("\n");
        sb.append("  TotalMB - ").append(pstats.getTotalMB()).append("\n");
        sb.append("  FreeMB - ").append(pstats.getFreeMB()).append("\n");
        sb.append("  PercentFree - ").append(getPercentFree()).append("\n");
        sb.append("  LastPurgeUpdate - ").append(pstats.getLastPurgeUpdate()).append("\n");
        sb.append("  LastPurgeDate - ").append(getLastPurgeDate()).append("\n");
        sb.append("  HMSSinceLastPurge - ").append(getHMSSinceLastPurge()).append("\n");
        sb.append("  NumFiles - ").append(pstats.getNumFiles()).append("\n");
        sb.append("  NumSubdirs - ").append(pstats.getNumSubdirs()).append("\n");
        sb.append("  UsedMB - ").append(pstats.getUsedMB()).append("\n");
        sb.append("\n");
    }

    @Override
    public void resetForFSCAdmin()
    {
        // no-op
    }

}
