package com.teamcenter.mld.healthmonitoring;

import com.teamcenter.mld.logging.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.management.InstanceAlreadyExistsException;
import javax.management.JMException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.MalformedObjectNameException;
import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Counts the events of the monitored applications' metrics, logs the alerts they raise and
 * shows the metrics over JMX on the given MBean servers.
 */
public final class MetricManager
{
    private static final String DOMAIN = "com.teamcenter.mld.healthmonitoring";

    private static final MetricManager INSTANCE = new MetricManager();

    private final List<MBeanServer> mBeanServers = new ArrayList<MBeanServer>();
    private final Map<String, MetricData> metrics = new LinkedHashMap<String, MetricData>();
    private final Map<String, String> metricApplications = new LinkedHashMap<String, String>();
    private final List<ObjectName> registered = new ArrayList<ObjectName>();

    private MetricManager()
    {
    }

    public static MetricManager getInstance()
    {
        return INSTANCE;
    }

    /**
     * Reads the monitoring configuration and information of an application.
     * @param configFile The configuration file (applications, metrics, thresholds).
     * @param infoFile The information file (possible causes, recommended actions).
     * @param applicationID The application.
     * @param mBeanServers Where to show the metrics.
     * @return The manager.
     * @throws ConfigManagerException When the configuration cannot be read.
     * @throws ResponseSystemException When the information cannot be read.
     */
    public static MetricManager initMonitoring(final String configFile, final String infoFile,
            final String applicationID, final List<MBeanServer> mBeanServers)
            throws ConfigManagerException, ResponseSystemException
    {
        ConfigManager.getInstance().loadConfig(configFile);
        ConfigManager.getInstance().getApplicationConfig(applicationID);
        synchronized (INSTANCE)
        {
            INSTANCE.mBeanServers.clear();
            INSTANCE.mBeanServers.addAll(mBeanServers);
        }
        ConfigManager.getInstance().loadInfo(infoFile);
        return INSTANCE;
    }

    /**
     * Creates a configured metric and shows it on the MBean servers.
     * @throws ConfigManagerException When the application is not configured.
     * @throws MetricHolderException When the application has no such metric.
     */
    public MetricData createMetric(final String metricID, final String applicationID, final MetricType type,
            final String groupName) throws MBeanRegistrationException, InstanceAlreadyExistsException,
            MetricHolderException, ConfigManagerException
    {
        final MetricConfig config = ConfigManager.getInstance().getApplicationConfig(applicationID).getMetricConfig(metricID);
        if (config == null)
        {
            throw new MetricHolderException("Metric " + metricID + " is not configured for " + applicationID);
        }
        final MetricData data = new MetricData(metricID, type,
                type == MetricType.COUNTABLE_METRIC ? config.getIntThresholdValue() : 0, config.getThresholdPeriod());
        register(data, name(groupName, "Metric", metricID));
        synchronized (this)
        {
            metrics.put(metricID, data);
            metricApplications.put(metricID, applicationID);
        }
        return data;
    }

    /**
     * Shows the application's configuration (its mode) as an MBean.
     */
    public void initConfigMBean(final String applicationID, final String groupName) throws ConfigManagerException,
            InstanceAlreadyExistsException, MBeanRegistrationException
    {
        final ApplicationConfig config = ConfigManager.getInstance().getApplicationConfig(applicationID);
        final MonitoringConfigMBean bean = new MonitoringConfigMBean()
        {
            @Override
            public String getMode()
            {
                return config.getMode().name();
            }

            @Override
            public void setMode(final String mode)
            {
                try
                {
                    config.setMode(ApplicationMode.valueOf(mode));
                }
                catch (final ConfigManagerException e)
                {
                    throw new IllegalArgumentException(e.getMessage(), e);
                }
            }
        };
        register(bean, MonitoringConfigMBean.class, name(groupName, "Configuration", applicationID));
    }

    /**
     * Shows the counts of the application's metrics as one MBean.
     */
    public void initSummaryMBean(final String applicationID, final String groupName) throws InstanceAlreadyExistsException,
            MBeanRegistrationException
    {
        final MonitoringSummaryMBean bean = new MonitoringSummaryMBean()
        {
            @Override
            public String[] getMetricSummaries()
            {
                final List<String> lines = new ArrayList<String>();
                synchronized (MetricManager.this)
                {
                    for (final Map.Entry<String, MetricData> e : metrics.entrySet())
                    {
                        if (applicationID.equals(metricApplications.get(e.getKey())))
                        {
                            lines.add(e.getKey() + ": " + e.getValue().getEventCount() + " event(s), "
                                    + e.getValue().getAlertCount() + " alert(s)");
                        }
                    }
                }
                return lines.toArray(new String[lines.size()]);
            }
        };
        register(bean, MonitoringSummaryMBean.class, name(groupName, "Summary", applicationID));
    }

    /**
     * @return Whether the application is monitored.
     */
    public boolean isMonitoringEnabled(final String applicationID)
    {
        try
        {
            return ConfigManager.getInstance().getApplicationConfig(applicationID).getMode() == ApplicationMode.On;
        }
        catch (final ConfigManagerException e)
        {
            return false;
        }
    }

    /**
     * @return Whether the application is monitored and has the metric.
     */
    public synchronized boolean isMonitoringEnabled(final String applicationID, final String metricID)
    {
        return isMonitoringEnabled(applicationID) && applicationID.equals(metricApplications.get(metricID));
    }

    /**
     * Counts an event of a countable metric; logs a warning when it raises an alert.
     */
    public void addCountableEvent(final String metricID, final List<String> eventInfo, final Log log)
    {
        addEvent(metricID, eventInfo, log, false);
    }

    /**
     * Counts an event of a grave metric and logs it as an error.
     */
    public void addGraveEvent(final String metricID, final List<String> eventInfo, final Log log)
    {
        addEvent(metricID, eventInfo, log, true);
    }

    private void addEvent(final String metricID, final List<String> eventInfo, final Log log, final boolean grave)
    {
        final MetricData data;
        final String applicationID;
        synchronized (this)
        {
            data = metrics.get(metricID);
            applicationID = metricApplications.get(metricID);
        }
        if (data == null || !isMonitoringEnabled(applicationID))
        {
            return;
        }
        if (data.addEvent(eventInfo, System.currentTimeMillis()) && log != null)
        {
            final String msg = "Monitoring alert " + applicationID + "/" + metricID + ": " + eventInfo;
            if (grave)
            {
                if (log.isError())
                {
                    log.error(msg);
                }
            }
            else if (log.isWarn())
            {
                log.warn(msg);
            }
        }
    }

    /**
     * Takes all MBeans of the monitoring off the MBean servers.
     */
    public synchronized void unregisterMBeans()
    {
        for (final ObjectName name : registered)
        {
            for (final MBeanServer server : mBeanServers)
            {
                try
                {
                    if (server.isRegistered(name))
                    {
                        server.unregisterMBean(name);
                    }
                }
                catch (final JMException e)
                {
                    // Already gone.
                }
            }
        }
        registered.clear();
    }

    private static ObjectName name(final String groupName, final String type, final String name)
    {
        try
        {
            return new ObjectName(DOMAIN + ":group=" + ObjectName.quote(groupName) + ",type=" + type + ",name="
                    + ObjectName.quote(name));
        }
        catch (final MalformedObjectNameException e)
        {
            throw new IllegalArgumentException(e);
        }
    }

    private void register(final MetricData data, final ObjectName name) throws InstanceAlreadyExistsException,
            MBeanRegistrationException
    {
        register(data, MetricDataMBean.class, name);
    }

    private synchronized <T> void register(final T bean, final Class<T> mbeanInterface, final ObjectName name)
            throws InstanceAlreadyExistsException, MBeanRegistrationException
    {
        for (final MBeanServer server : mBeanServers)
        {
            try
            {
                server.registerMBean(new StandardMBean(bean, mbeanInterface), name);
            }
            catch (final NotCompliantMBeanException e)
            {
                throw new IllegalStateException(e);
            }
        }
        registered.add(name);
    }

    /**
     * Management view of an application's monitoring configuration.
     */
    public interface MonitoringConfigMBean
    {
        String getMode();

        void setMode(String mode);
    }

    /**
     * Management view of the counts of an application's metrics.
     */
    public interface MonitoringSummaryMBean
    {
        String[] getMetricSummaries();
    }
}
