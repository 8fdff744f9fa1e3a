package com.teamcenter.mld.jmx;

import com.teamcenter.mld.utility.MovingAvgRateStats;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Response times of one kind of transaction: count, success/failure, min/max/mean time, bytes,
 * plus ad hoc counters, gauges and rates. Made by {@link PlmSimpleMBeanFactory}.
 */
public class ResponseTimeData
{
    private final String name;
    private final ResponseTimeMBean mbean = new ResponseTime();

    private long count;
    private long successes;
    private long failures;
    private long totalMillis;
    private long minMillis;
    private long maxMillis;
    private long bytes;

    /** Ad hoc counters and gauges by name, in the order created. */
    private final Map<String, AdHoc> adHocs = new LinkedHashMap<String, AdHoc>();
    /** Ad hoc rates by name, in the order registered. */
    private final Map<String, Rate> rates = new LinkedHashMap<String, Rate>();

    ResponseTimeData(final String name)
    {
        this.name = name;
    }

    /**
     * Starts a transaction.
     * @param note A note on the transaction.
     * @return The tag to end the transaction with.
     */
    public TransactionTag markStart(final String note)
    {
        // The note is not kept; every call gives a new tag whose clock starts now.
        return new TransactionTag(this);
    }

    /**
     * Creates a counter that transactions add to; it is set back to zero by reset.
     */
    public synchronized void createAdHocCounter(final String counterName, final String units)
    {
        // Creating a name again replaces the earlier counter or gauge, and its value starts over
        // at zero.
        adHocs.put(counterName, new AdHoc(counterName, units, false));
    }

    /**
     * Creates a gauge: a level that transactions raise and lower; reset leaves it.
     */
    public synchronized void createAdHocGauge(final String gaugeName, final String units)
    {
        adHocs.put(gaugeName, new AdHoc(gaugeName, units, true));
    }

    /**
     * Shows the rate of the given statistic among the ad hoc values.
     */
    public synchronized void registerAdHocRateFilter(final String rateName, final String units, final MovingAvgRateStats stats)
    {
        // The stats are only read here: the caller feeds them, and reset leaves them as they are.
        rates.put(rateName, new Rate(rateName, units, stats));
    }

    /**
     * @return The management view of this data.
     */
    public ResponseTimeMBean getMBean()
    {
        return mbean;
    }

    void addToAdHoc(final String adHocName, final String units, final long value)
    {
        AdHoc adHoc;
        // Only the lookup holds this data's lock. The add goes to an AtomicLong, so transactions
        // can add concurrently without it. The units of the first value become the counter's
        // units; later units are ignored.
        synchronized (this)
        {
            adHoc = adHocs.get(adHocName);
            // An ad hoc counter that was not created beforehand is created by its first value.
            if (adHoc == null)
            {
                adHoc = new AdHoc(adHocName, units, false);
                adHocs.put(adHocName, adHoc);
            }
        }
        // A negative value lowers a gauge.
        adHoc.value.addAndGet(value);
    }

    synchronized void record(final long millis, final boolean success, final long size)
    {
        // With count at zero the first time seeds both min and max, so the zero left by
        // construction or reset does not stay as the minimum.
        if (count == 0 || millis < minMillis)
        {
            minMillis = millis;
        }
        if (count == 0 || millis > maxMillis)
        {
            maxMillis = millis;
        }
        count++;
        totalMillis += millis;
        if (success)
        {
            successes++;
        }
        else
        {
            failures++;
        }
        // Bytes are summed raw and divided only when read, so small sizes add up instead of each
        // rounding to 0 KB.
        bytes += size;
    }

    private static final class AdHoc
    {
        final String name;
        final String units;
        final boolean gauge;
        final AtomicLong value = new AtomicLong();

        AdHoc(final String name, final String units, final boolean gauge)
        {
            this.name = name;
            this.units = units;
            this.gauge = gauge;
        }
    }

    private static final class Rate
    {
        final String name;
        final String units;
        final MovingAvgRateStats stats;

        Rate(final String name, final String units, final MovingAvgRateStats stats)
        {
            this.name = name;
            this.units = units;
            this.stats = stats;
        }
    }

    /**
     * The management view.
     */
    private final class ResponseTime implements ResponseTimeMBean
    {
        @Override
        public String getName()
        {
            return name;
        }

        @Override
        public long getTimeMin()
        {
            synchronized (ResponseTimeData.this)
            {
                return minMillis;
            }
        }

        @Override
        public long getTimeMax()
        {
            synchronized (ResponseTimeData.this)
            {
                return maxMillis;
            }
        }

        @Override
        public double getTimeAvg()
        {
            synchronized (ResponseTimeData.this)
            {
                // With no transactions this gives 0.0 rather than the NaN of 0/0.
                return count == 0 ? 0.0 : ((double) totalMillis) / count;
            }
        }

        @Override
        public long getNumSuccesses()
        {
            synchronized (ResponseTimeData.this)
            {
                return successes;
            }
        }

        @Override
        public long getNumFailures()
        {
            synchronized (ResponseTimeData.this)
            {
                return failures;
            }
        }

        @Override
        public long getKBytes()
        {
            synchronized (ResponseTimeData.this)
            {
                // Integer division: 1500 bytes reads as 1 KB.
                return bytes / 1024;
            }
        }

        @Override
        public String[] getAdHocValues()
        {
            synchronized (ResponseTimeData.this)
            {
                // Null, not an empty array, when no counter, gauge or rate was ever made.
                if (adHocs.isEmpty() && rates.isEmpty())
                {
                    return null;
                }
                final List<String> values = new ArrayList<String>();
                for (final AdHoc a : adHocs.values())
                {
                    values.add(a.name + " = " + a.value.get() + " " + a.units);
                }
                for (final Rate r : rates.values())
                {
                    // Each rate is computed at read time, while this data's lock is held and then
                    // the stats' own lock.
                    values.add(r.name + " = " + r.stats.getMetricRate() + " " + r.units);
                }
                return values.toArray(new String[values.size()]);
            }
        }

        @Override
        public void reset()
        {
            synchronized (ResponseTimeData.this)
            {
                count = 0;
                successes = 0;
                failures = 0;
                totalMillis = 0;
                minMillis = 0;
                maxMillis = 0;
                bytes = 0;
                // Gauges keep their level across a reset. Only counters go back to zero, and rates
                // are not touched.
                for (final AdHoc a : adHocs.values())
                {
                    if (!a.gauge)
                    {
                        a.value.set(0);
                    }
                }
            }
        }
    }
}
