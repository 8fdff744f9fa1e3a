package com.teamcenter.mld.healthmonitoring;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The configuration of one metric: its threshold (events per period) and the possible causes
 * and recommended actions to log when it fires.
 */
public class MetricConfig
{
    private final String metricID;
    private final String thresholdValue;
    private final int thresholdPeriod;
    private final List<String> possibleCauses = new ArrayList<String>();
    private final List<String> recommendedActions = new ArrayList<String>();

    MetricConfig(final String metricID, final String thresholdValue, final int thresholdPeriod)
    {
        this.metricID = metricID;
        this.thresholdValue = thresholdValue;
        this.thresholdPeriod = thresholdPeriod;
    }

    public String getMetricID()
    {
        return metricID;
    }

    /**
     * @return How many events within the period raise an alert.
     * @throws ConfigManagerException When the configured value is not a whole number.
     */
    public int getIntThresholdValue() throws ConfigManagerException
    {
        try
        {
            return Integer.parseInt(thresholdValue.trim());
        }
        catch (final RuntimeException e)
        {
            throw new ConfigManagerException("Threshold of metric " + metricID + " is not a number: " + thresholdValue, e);
        }
    }

    /**
     * @return The period of the threshold in seconds.
     */
    public int getThresholdPeriod()
    {
        return thresholdPeriod;
    }

    public List<String> getPossibleCauses()
    {
        return Collections.unmodifiableList(possibleCauses);
    }

    public List<String> getRecommendedActions()
    {
        return Collections.unmodifiableList(recommendedActions);
    }

    void addPossibleCause(final String cause)
    {
        possibleCauses.add(cause);
    }

    void addRecommendedAction(final String action)
    {
        recommendedActions.add(action);
    }
}
