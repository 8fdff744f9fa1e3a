/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * An inclusive byte range min..max.
 */
package com.onionnetworks.util;

public class Range
{
    private final long min;
    private final long max;

    public Range(long min, long max)
    {
        if (min < 0 || max < min)
        {
            throw new IllegalArgumentException("bad range " + min + "-" + max);
        }
        this.min = min;
        this.max = max;
    }

    public long getMin()
    {
        return min;
    }

    public long getMax()
    {
        return max;
    }

    public long size()
    {
        return max - min + 1;
    }

    @Override
    public String toString()
    {
        return min + "-" + max;
    }
}
