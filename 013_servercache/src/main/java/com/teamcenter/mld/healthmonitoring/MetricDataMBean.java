package com.teamcenter.mld.healthmonitoring;

/**
 * Management view of a metric.
 */
public interface MetricDataMBean
{
    String getMetricID();

    String getMetricType();

    long getEventCount();

    long getAlertCount();

    String[] getLastEventInfo();
}
