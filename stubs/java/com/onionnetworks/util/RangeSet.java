/*
 * Stand-in for the WAN multi-source download library (com.onionnetworks.*), which can't be had:
 * written from what the FCC (004 FSCWanReader) and the FSC (013 WebRaidDownloader) call.
 * A set of byte positions kept as disjoint, merged ranges.
 */
package com.onionnetworks.util;

import java.util.Map;
import java.util.TreeMap;

public class RangeSet
{
    /** min -> max of each disjoint range. */
    private final TreeMap<Long, Long> ranges = new TreeMap<Long, Long>();

    public synchronized void add(Range r)
    {
        long min = r.getMin();
        long max = r.getMax();
        Map.Entry<Long, Long> before = ranges.floorEntry(min);
        if (before != null && before.getValue() >= min - 1)
        {
            min = before.getKey();
            max = Math.max(max, before.getValue());
            ranges.remove(before.getKey());
        }
        Map.Entry<Long, Long> next = ranges.ceilingEntry(min);
        while (next != null && next.getKey() <= max + 1)
        {
            max = Math.max(max, next.getValue());
            ranges.remove(next.getKey());
            next = ranges.ceilingEntry(min);
        }
        ranges.put(min, max);
    }

    public synchronized void remove(Range r)
    {
        Long from = ranges.floorKey(r.getMin());
        if (from == null)
        {
            from = Long.valueOf(r.getMin());
        }
        java.util.List<Map.Entry<Long, Long>> hit = new java.util.ArrayList<Map.Entry<Long, Long>>(
            ranges.subMap(from, true, Long.valueOf(r.getMax()), true).entrySet());
        for (Map.Entry<Long, Long> e : hit)
        {
            long min = e.getKey().longValue();
            long max = e.getValue().longValue();
            if (max < r.getMin())
            {
                continue;
            }
            ranges.remove(e.getKey());
            if (min < r.getMin())
            {
                ranges.put(min, r.getMin() - 1);
            }
            if (max > r.getMax())
            {
                ranges.put(r.getMax() + 1, max);
            }
        }
    }

    /** Number of positions in the set. */
    public synchronized long size()
    {
        long n = 0;
        for (Map.Entry<Long, Long> e : ranges.entrySet())
        {
            n += e.getValue() - e.getKey() + 1;
        }
        return n;
    }

    public synchronized boolean contains(long pos)
    {
        Map.Entry<Long, Long> e = ranges.floorEntry(pos);
        return e != null && e.getValue() >= pos;
    }

    /** Last position of the range holding pos, or -1 if pos is not in the set. */
    public synchronized long endOfRangeAt(long pos)
    {
        Map.Entry<Long, Long> e = ranges.floorEntry(pos);
        return (e != null && e.getValue() >= pos) ? e.getValue() : -1;
    }

    /** First position at or after from that is in the set, or -1. */
    public synchronized long firstAtOrAfter(long from)
    {
        Map.Entry<Long, Long> e = ranges.floorEntry(from);
        if (e != null && e.getValue() >= from)
        {
            return from;
        }
        Long k = ranges.ceilingKey(from);
        return (k == null) ? -1 : k.longValue();
    }

    public synchronized boolean isEmpty()
    {
        return ranges.isEmpty();
    }

    @Override
    public synchronized String toString()
    {
        return ranges.toString();
    }
}
