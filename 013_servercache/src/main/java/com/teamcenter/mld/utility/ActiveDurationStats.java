package com.teamcenter.mld.utility;

/**
 * A statistic that is fed amounts (bytes, transactions) while an activity runs.
 */
public interface ActiveDurationStats
{
    /**
     * Records an amount at the current time.
     * @param metric The amount.
     */
    void addMetric(long metric);
}
