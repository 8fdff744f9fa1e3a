package com.teamcenter.mld.healthmonitoring;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The monitoring configuration of one application: its mode and its metrics.
 */
public class ApplicationConfig
{
    private final String applicationID;
    private volatile ApplicationMode mode;
    private final Map<String, MetricConfig> metrics = new LinkedHashMap<String, MetricConfig>();

    ApplicationConfig(final String applicationID, final ApplicationMode mode)
    {
        this.applicationID = applicationID;
        this.mode = mode;
    }

    String getApplicationID()
    {
        return applicationID;
    }

    /**
     * @return The metrics by id, in the order configured.
     */
    public Map<String, MetricConfig> getAllMetricConfig()
    {
        return Collections.unmodifiableMap(metrics);
    }

    /**
     * @return The metric of that id, or null.
     */
    public MetricConfig getMetricConfig(final String metricID)
    {
        return metrics.get(metricID);
    }

    public ApplicationMode getMode()
    {
        return mode;
    }

    /**
     * @throws ConfigManagerException When the mode is null.
     */
    public void setMode(final ApplicationMode mode) throws ConfigManagerException
    {
        if (mode == null)
        {
            throw new ConfigManagerException("No monitoring mode given for " + applicationID);
        }
        this.mode = mode;
    }

    void addMetricConfig(final MetricConfig config)
    {
        metrics.put(config.getMetricID(), config);
    }
}
