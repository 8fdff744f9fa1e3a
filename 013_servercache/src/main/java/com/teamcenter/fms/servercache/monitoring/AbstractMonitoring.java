/*
 * Sets up health monitoring for one application. The constructor starts the metric manager and
 * lets the subclass fill a shared map from metric ID to type. It then creates one metric for each
 * configured metric ID and registers the configuration and summary MBeans under the group name.
 * The type map and the loaded application configuration are static. Static lookups such as
 * getMetricConfig therefore work once any instance has been built, and they read whichever
 * configuration was loaded last. The query methods pass the stored application ID to the manager
 * or read values from that configuration, and shutDownMonitoring switches the application off and
 * unregisters the MBeans.
 */
package com.teamcenter.fms.servercache.monitoring;

import com.teamcenter.fms.servercache.FMSServerCache;
import com.teamcenter.fms.servercache.Log4JHelper;
import com.teamcenter.mld.healthmonitoring.ApplicationConfig;
import com.teamcenter.mld.healthmonitoring.ApplicationMode;
import com.teamcenter.mld.healthmonitoring.ConfigManager;
import com.teamcenter.mld.healthmonitoring.ConfigManagerException;
import com.teamcenter.mld.healthmonitoring.MetricConfig;
import com.teamcenter.mld.healthmonitoring.MetricData;
import com.teamcenter.mld.healthmonitoring.MetricHolderException;
import com.teamcenter.mld.healthmonitoring.MetricManager;
import com.teamcenter.mld.healthmonitoring.MetricType;
import com.teamcenter.mld.healthmonitoring.ResponseSystemException;
import com.teamcenter.mld.logging.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;

/**
 * This abstract class is to track health of monitored applications.  It initializes the
 * monitoring, provides a set of common functions, creates a metric for each metric
 * configured, and initializes the configuration and summary MBeans--all from a single point.
 */
public abstract class AbstractMonitoring
{
    /**
     * Static, and the subclass fills it in place through getMetricCreationMap. instantiateMetric
     * reads it, so a metric ID missing here fails with MetricHolderException and is logged instead
     * of created.
     */
    private static HashMap<String, MetricType> metricCreationMap = new HashMap<String, MetricType>();

    //MBean base name. The full name appended by metric name.
    private String mBeanGroupName = null;

    //handle metrics in MetricManager
    private MetricManager metricMgr = null;

    //monitored application configuration file loading
    private static ApplicationConfig appConfig = null;

    //the name of the application
    private String monitorAppConfigId = null;

    private final static Log LOGGER = Log4JHelper.getLogger(FMSServerCache.class);

    //----------------------------------------------------------------------------
    public AbstractMonitoring(final List<MBeanServer> mBeanServers, final String groupName,
            final String configFile, final String infoFile, final String appConfigId) throws ConfigManagerException
    {
        // Initialize global Health Monitoring
        try
        {
            metricMgr = MetricManager.initMonitoring(configFile, infoFile, appConfigId, mBeanServers);
        }
        catch (final ResponseSystemException e)
        {
            LOGGER.error("Problem configuring monitoring response system for " + appConfigId, e); //$NON-NLS-1$
        }

        //register subclass metric creation
        initMetricCreationMap();

        // initMetricCreationMap has just run, so the type map is filled before the loop below
        // looks up each metric ID. It runs inside this superclass constructor, before subclass
        // instance fields are set, so an override can rely only on static state.
        mBeanGroupName = groupName;
        monitorAppConfigId = appConfigId;

        //initiate metrics loading
        final ConfigManager configMgr = ConfigManager.getInstance();
        // Static field: each construction overwrites it. getMetricConfig, getThresholdValue,
        // getThresholdPeriod and shutDownMonitoring all read the configuration loaded by the last
        // constructor.
        appConfig = configMgr.getApplicationConfig(appConfigId);
        final Map<String, MetricConfig> metricConfigs = appConfig.getAllMetricConfig();

        // Each configured metric is created on its own. A failure for one is logged and the loop
        // moves on, so a bad or unmapped ID leaves the other metrics in place.
        for (final MetricConfig mcfg : metricConfigs.values())
        {
            try
            {

                instantiateMetric(mcfg.getMetricID());
            }
            catch (final MBeanRegistrationException e)
            {
                LOGGER.error("Problem creating monitoring metric", e); //$NON-NLS-1$
            }
            catch (final InstanceAlreadyExistsException e)
            {
                LOGGER.error("Problem creating monitoring metric", e); //$NON-NLS-1$
            }
            catch (final MetricHolderException e)
            {
                LOGGER.error("Problem creating monitoring metric", e); //$NON-NLS-1$
            }

            catch (final ConfigManagerException e)
            {
                LOGGER.error("Problem creating monitoring metric", e); //$NON-NLS-1$
            }
        }
        // The configuration and summary MBeans are created after all metrics. Any Throwable from
        // either is logged, so the constructor still returns.
        try
        {
            metricMgr.initConfigMBean(appConfigId, mBeanGroupName);
        }
        catch (final Throwable e)
        {
            LOGGER.error("Problem creating monitoring Configuration MBean", e); //$NON-NLS-1$
        }

        try
        {
            metricMgr.initSummaryMBean(appConfigId, mBeanGroupName);
        }
        catch (final Throwable e)
        {
            LOGGER.error("Problem creating monitoring Summary MBean", e); //$NON-NLS-1$
        }
    }

    //----------------------------------------------------------------------------
    public MetricType getMetricType(final String metricID) throws MetricHolderException
    {
        // A null here means the subclass registered no type for this ID, and it becomes an
        // exception that names the ID.
        final MetricType type = metricCreationMap.get(metricID);
        if (type != null)
        {
            return type;
        }
        throw new MetricHolderException("Unknown metric specified in configuration: " + metricID); //$NON-NLS-1$
    }

    //----------------------------------------------------------------------------
    public static MetricConfig getMetricConfig(final String metricID)
    {
        // Static, so it needs no instance, but it only works after a constructor has set
        // appConfig.
        return appConfig.getMetricConfig(metricID);
    }

    //----------------------------------------------------------------------------
    public MetricManager getMetricManager()
    {
        return metricMgr;
    }

    //----------------------------------------------------------------------------
    public boolean isMonitoringEnabled()
    {
        // Asks the manager about the application ID given at construction; the overload below
        // narrows the question to one metric.
        return getMetricManager().isMonitoringEnabled(monitorAppConfigId);
    }

    public boolean isMonitoringEnabled(final String metricID)
    {
        return getMetricManager().isMonitoringEnabled(monitorAppConfigId, metricID);
    }

    //----------------------------------------------------------------------------
    public int getThresholdValue(final String metricID) throws ConfigManagerException
    {

        // Reads the configured threshold as an int; getThresholdPeriod reads the period for the
        // same metric ID.
        return appConfig.getMetricConfig(metricID).getIntThresholdValue();
    }

    //----------------------------------------------------------------------------
    public int getThresholdPeriod(final String metricID)
    {
        return appConfig.getMetricConfig(metricID).getThresholdPeriod();
    }

    //----------------------------------------------------------------------------
    //initialize metrics
    public abstract void initMetricCreationMap();

    public void shutDownMonitoring()
    {
        // Does nothing if no instance was ever constructed. The mode is set to Off before the
        // MBeans are unregistered, and a ConfigManagerException only has its message logged.
        if (appConfig != null)
        {
            try
            {
                appConfig.setMode(ApplicationMode.Off);

                MetricManager.getInstance().unregisterMBeans();
            }
            catch (final ConfigManagerException e)
            {

                LOGGER.error(e.getMessage());
            }
        }
    }

    //----------------------------------------------------------------------------
    private MetricData instantiateMetric(final String configMetricId) throws MBeanRegistrationException,
            InstanceAlreadyExistsException, MetricHolderException, ConfigManagerException
    {
        // Resolves the type first, so an unknown ID throws before anything is created or
        // registered with the manager.
        final MetricType type = getMetricType(configMetricId);
        return MetricManager.getInstance().createMetric(configMetricId, monitorAppConfigId, type, mBeanGroupName);
    }

    public static Log getLogger()
    {
        return LOGGER;
    }

    //----------------------------------------------------------------------------
    public static HashMap<String, MetricType> getMetricCreationMap()
    {
        // Returns the live static map, not a copy, so a caller's puts change what getMetricType
        // finds.
        return metricCreationMap;
    }

} /* end abstract class AbstractMonitoring */
