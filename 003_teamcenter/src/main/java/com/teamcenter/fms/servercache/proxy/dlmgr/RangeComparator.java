package com.teamcenter.fms.servercache.proxy.dlmgr;

import com.teamcenter.fms.util.SimpleRange;

import java.util.Comparator;

/**
 * Orders byte ranges by their first byte, then by their last byte. Two ranges compare equal only
 * when both ends match, so a trimmed section range differs from the original one.
 */
public final class RangeComparator implements Comparator<SimpleRange>
{
    /**
     * Stateless, so one shared instance serves every sorted set or map of ranges.
     */
    private static final RangeComparator INSTANCE = new RangeComparator();

    private RangeComparator()
    {
    }

    public static RangeComparator getInstance()
    {
        return INSTANCE;
    }

    public int compare(final SimpleRange r1, final SimpleRange r2)
    {
        if (r1.getMin() != r2.getMin())
        {
            // Compares instead of subtracting, so ends far apart cannot overflow the int result.
            return (r1.getMin() < r2.getMin()) ? -1 : 1;
        }
        if (r1.getMax() != r2.getMax())
        {
            return (r1.getMax() < r2.getMax()) ? -1 : 1;
        }
        return 0;
    }
}
