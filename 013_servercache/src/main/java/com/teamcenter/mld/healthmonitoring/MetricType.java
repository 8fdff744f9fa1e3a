package com.teamcenter.mld.healthmonitoring;

/**
 * The kinds of metrics: a countable metric raises an alert when its events exceed a threshold
 * within a period; a grave metric raises an alert on every event.
 */
public enum MetricType
{
    /**
     * Both kinds raise alerts; only a countable metric counts its events before alerting.
     */
    COUNTABLE_METRIC, GRAVE_METRIC
}
