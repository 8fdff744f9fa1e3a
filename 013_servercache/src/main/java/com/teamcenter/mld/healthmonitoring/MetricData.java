package com.teamcenter.mld.healthmonitoring;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The events of one metric. A countable metric alerts when more than its threshold of events
 * fall within its period; a grave metric alerts on every event.
 */
public class MetricData implements MetricDataMBean
{
    private final String metricID;
    private final MetricType type;
    private final int threshold;
    private final long periodMillis;
    private final Deque<Long> recentEvents = new ArrayDeque<Long>();
    private long eventCount;
    private long alertCount;
    private List<String> lastEventInfo = new ArrayList<String>();

    MetricData(final String metricID, final MetricType type, final int threshold, final int periodSeconds)
    {
        this.metricID = metricID;
        this.type = type;
        this.threshold = threshold;
        this.periodMillis = periodSeconds * 1000L;
    }

    /**
     * Records an event.
     * @return Whether the event raises an alert.
     */
    synchronized boolean addEvent(final List<String> info, final long now)
    {
        eventCount++;
        lastEventInfo = new ArrayList<String>(info);
        if (type == MetricType.GRAVE_METRIC)
        {
            alertCount++;
            return true;
        }
        recentEvents.addLast(Long.valueOf(now));
        while (!recentEvents.isEmpty() && recentEvents.peekFirst().longValue() <= now - periodMillis)
        {
            recentEvents.removeFirst();
        }
        if (recentEvents.size() > threshold)
        {
            // The window starts over after an alert, so a burst alerts once per threshold.
            recentEvents.clear();
            alertCount++;
            return true;
        }
        return false;
    }

    @Override
    public String getMetricID()
    {
        return metricID;
    }

    @Override
    public String getMetricType()
    {
        return type.name();
    }

    @Override
    public synchronized long getEventCount()
    {
        return eventCount;
    }

    @Override
    public synchronized long getAlertCount()
    {
        return alertCount;
    }

    @Override
    public synchronized String[] getLastEventInfo()
    {
        return lastEventInfo.toArray(new String[lastEventInfo.size()]);
    }
}
