package com.teamcenter.mld.utility;

/**
 * Rate of an amount over a moving time window. The window (the time basis, in milliseconds) is
 * split into buckets; amounts older than the window drop out. The rate is given per metric basis
 * milliseconds (e.g. 1000 gives a rate per second).
 */
public class MovingAvgRateStats implements ActiveDurationStats
{
    private static final int BUCKETS = 60;

    private final long timeBasis;
    private final long bucketWidth;
    private final long[] bucketSums = new long[BUCKETS];
    private final long[] bucketStarts = new long[BUCKETS];
    private long metricBasis;
    private long startTime;

    /**
     * @param timeBasis The length of the moving window in milliseconds.
     */
    public MovingAvgRateStats(final long timeBasis)
    {
        this.timeBasis = timeBasis;
        // E.g. a window of 60000 ms gives 1000 ms buckets. A window of 100000 ms gives 1666 ms
        // buckets, so the ring spans 99960 ms. The floor of 1 ms avoids division by zero for
        // windows under 60 ms.
        this.bucketWidth = Math.max(1, timeBasis / BUCKETS);
        // Until setMetricBasis is called, the rate is per whole window.
        this.metricBasis = timeBasis;
        reset();
    }

    /**
     * @param metricBasis The time unit of the rate, in milliseconds.
     */
    public synchronized void setMetricBasis(final long metricBasis)
    {
        this.metricBasis = metricBasis;
    }

    /**
     * @return The time unit of the rate, in milliseconds.
     */
    public synchronized long getMetricBasis()
    {
        return metricBasis;
    }

    @Override
    public void addMetric(final long metric)
    {
        addMetric(metric, System.currentTimeMillis());
    }

    synchronized void addMetric(final long metric, final long now)
    {
        // Buckets start at multiples of the width; e.g. width 1000 and now 12345 give start 12000
        // and slot 12.
        final long bucketStart = now - (now % bucketWidth);
        final int index = (int) ((bucketStart / bucketWidth) % BUCKETS);
        // A slot stamped with another start holds an amount from a full ring earlier, so it is
        // cleared before this amount goes in.
        if (bucketStarts[index] != bucketStart)
        {
            bucketStarts[index] = bucketStart;
            bucketSums[index] = 0;
        }
        bucketSums[index] += metric;
    }

    /**
     * @param basis The time unit of the rate, in milliseconds.
     * @return The amount per time unit over the moving window.
     */
    public double getMetricRate(final int basis)
    {
        // Same as the no-argument form, but with the given unit in place of the metric basis.
        return getMetricRate(basis, System.currentTimeMillis());
    }

    synchronized double getMetricRate(final long basis, final long now)
    {
        long sum = 0;
        final long oldest = now - timeBasis;
        for (int i = 0; i < BUCKETS; i++)
        {
            // Slots older than the window are left out, and so are slots stamped after now, as
            // when the clock steps back. Unused slots hold Long.MIN_VALUE.
            if (bucketStarts[i] > oldest && bucketStarts[i] <= now)
            {
                sum += bucketSums[i];
            }
        }
        // Until a whole window has passed, the rate is over the time since the start.
        final long span = Math.max(1, Math.min(timeBasis, now - startTime));
        return ((double) sum) * basis / span;
    }

    /**
     * @return The amount per metric basis over the moving window.
     */
    public double getMetricRate()
    {
        return getMetricRate(getMetricBasis(), System.currentTimeMillis());
    }

    /**
     * Forgets all amounts and restarts the window.
     */
    public synchronized void reset()
    {
        for (int i = 0; i < BUCKETS; i++)
        {
            bucketSums[i] = 0;
            bucketStarts[i] = Long.MIN_VALUE;
        }
        // The start time sets the span of the rate until a whole window has passed.
        startTime = System.currentTimeMillis();
    }
}
