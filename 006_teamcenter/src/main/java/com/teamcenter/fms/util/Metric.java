package com.teamcenter.fms.util;

import java.util.Locale;

/**
 * Transfer rate statistics: samples of an amount (bytes) moved in a time (seconds). Keeps the
 * totals, the lowest and highest rate of a sample, and the weighted mean rate of the samples.
 */
public class Metric
{
    private static final double KB = 1024d;
    private static final double MB = 1024d * 1024d;

    private long samples;
    private double totalAmount;
    private double totalSeconds;
    /**
     * NaN marks "no sample yet"; min and max below take the other value when one side is NaN.
     */
    private double minRate = Double.NaN;
    private double maxRate = Double.NaN;
    private double weightedRateSum;
    private double weightSum;

    /**
     * Adds one sample.
     * @param amount The bytes moved.
     * @param seconds The time it took.
     */
    public void add(final long amount, final double seconds)
    {
        addSample(amount, seconds, 1d);
    }

    /**
     * Adds the samples of another metric, each counted with the given weight in the mean rate.
     * @param other The other metric.
     * @param weight The weight of its samples.
     */
    public void add(final Metric other, final double weight)
    {
        samples += other.samples;
        totalAmount += other.totalAmount;
        totalSeconds += other.totalSeconds;
        minRate = min(minRate, other.minRate);
        maxRate = max(maxRate, other.maxRate);
        // The weight scales only this metric's share of the mean rate; the sample count and totals
        // are added unscaled. For example, 2 samples at weight 0.5 add 1 to weightSum.
        weightedRateSum += other.weightedRateSum * weight;
        weightSum += other.weightSum * weight;
    }

    private void addSample(final double amount, final double seconds, final double weight)
    {
        // A sample with no time still counts, with rate 0, which lowers the minimum and the mean.
        final double rate = seconds > 0 ? amount / seconds : 0d;
        samples++;
        totalAmount += amount;
        totalSeconds += seconds;
        minRate = min(minRate, rate);
        maxRate = max(maxRate, rate);
        weightedRateSum += rate * weight;
        weightSum += weight;
    }

    private static double min(final double a, final double b)
    {
        return Double.isNaN(a) ? b : (Double.isNaN(b) ? a : Math.min(a, b));
    }

    private static double max(final double a, final double b)
    {
        return Double.isNaN(a) ? b : (Double.isNaN(b) ? a : Math.max(a, b));
    }

    /**
     * @return The statistics with amounts in MB and rates in MB/s.
     */
    public String summaryScaledMBs()
    {
        return summary(MB, "MB");
    }

    /**
     * @return The statistics with amounts in KB and rates in KB/s.
     */
    public String summaryScaledKBs()
    {
        return summary(KB, "KB");
    }

    private String summary(final double scale, final String unit)
    {
        // This is the mean of the sample rates, not totalAmount/totalSeconds: 1024 B in 1 s and
        // 3072 B in 1 s give 2.000 KB/s. Locale.ROOT keeps '.' as the decimal mark. With no
        // samples, 0 is printed instead of NaN.
        final double mean = weightSum > 0 ? weightedRateSum / weightSum : 0d;
        return String.format(Locale.ROOT, "%d sample(s), %.3f %s in %.3f s, rate min/mean/max %.3f/%.3f/%.3f %s/s",
                samples, totalAmount / scale, unit, totalSeconds, (samples > 0 ? minRate : 0d) / scale, mean / scale,
                (samples > 0 ? maxRate : 0d) / scale, unit);
    }

    @Override
    public String toString()
    {
        return summaryScaledKBs();
    }
}
