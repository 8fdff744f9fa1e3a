/*
 * Turns server-cache error codes and JVM memory threshold notifications into monitoring events for
 * the FSC_Critical_Events application. addEvent looks an error code up first in the grave map,
 * then in the countable map, and falls back to the generic error metric. Each path builds an info
 * list and hands it to the metric manager, then logs the metric's configured possible causes and
 * recommended actions. initMetricCreationMap is run from the superclass constructor. It registers
 * a type for every ID in both maps plus the generic and memory metrics, and hooks a listener onto
 * the platform memory bean. FSC_EVENT is a handler object that forwards codes to addEvent.
 */
package com.teamcenter.fms.servercache.monitoring;

import com.teamcenter.fms.config.FMSEnvVarsManager;
import com.teamcenter.fms.servercache.FSCConstants;
import com.teamcenter.fms.servercache.FSCGenericEvent;
import com.teamcenter.mld.healthmonitoring.ConfigManagerException;
import com.teamcenter.mld.healthmonitoring.MetricManager;
import com.teamcenter.mld.healthmonitoring.MetricType;
import com.teamcenter.mld.logging.Log;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryNotificationInfo;
import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryUsage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationEmitter;
import javax.management.NotificationListener;
import javax.management.openmbean.CompositeData;

public final class FSCEventMonitoring extends AbstractMonitoring
{
    /**
     * Event (metric) IDs.
     */
    private static final String TIME_OUT_ERROR_METRIC_ID = "TimeOutError"; //$NON-NLS-1$
    private static final String CLIENT_CLOSED_CONNECTION_METRIC_ID = "ClientClosedConnection"; //$NON-NLS-1$
    private static final String ALL_ROUTES_FAILED_METRIC_ID = "AllRoutesFailed"; //$NON-NLS-1$
    private static final String REMOTE_ADMIN_NOT_SUPPORTED_ERROR_METRIC_ID = "RemoteAdminNotSupported"; //$NON-NLS-1$
    private static final String NO_ROUTE_ERROR_METRIC_ID = "NoRouteError"; //$NON-NLS-1$
    private static final String QUARANTINED_DEAD_LINK_METRIC_ID = "QuarantinedDeadLink"; //$NON-NLS-1$
    private static final String GENERIC_ERROR_METRIC_ID = "GenericError"; //$NON-NLS-1$
    private static final String EXPIRED_TICKET_METRIC_ID = "ExpiredTicket"; //$NON-NLS-1$
    private static final String INVALID_TICKET_METRIC_ID = "InvalidTicket"; //$NON-NLS-1$
    private static final String MEMORY_COLLECTION_EXCEEDED_METRIC_ID = "MemoryCollection"; //$NON-NLS-1$
    private static final String PERIODIC_CHECKS_METRIC_ID = "PeriodicChecks"; //$NON-NLS-1$
    private static final String MEMORY_USAGE_EXCEEDED_METRIC_ID = "MemoryUsage"; //$NON-NLS-1$

    public static final String FSC_APP_CONFIG_ID = "FSC_Critical_Events"; //$NON-NLS-1$

    /**
     * Shared static value that stays "unknown" until setFSCID is called. Each event's info list
     * carries the value current when the event is added.
     */
    private static String localFSCId = "unknown"; //$NON-NLS-1$

    /**
     * Bytes per megabyte (1024 × 1024), so 524288000 bytes / 1048576 gives 500.0 MB.
     */
    private static final double CONVERT_TO_MB_FROM_BYTES = 1048576;

    /**
     * Both paths are static finals, built once from the FSC home directory when the class
     * initializes.
     */
    public static final String FSC_MONITOR_CONFIG_FILE = FMSEnvVarsManager.getFSCHome() + "/monitoring/fscMonitorConfig.xml"; //$NON-NLS-1$

    public static final String FSC_MONITOR_INFO_FILE = FMSEnvVarsManager.getFSCHome() + "/monitoring/fscMonitorConfigInfo.xml"; //$NON-NLS-1$

    private static final String AN_ERROR_EVENT = "An "; //$NON-NLS-1$
    private static final String OCCURED = " Error Event Occurred."; //$NON-NLS-1$

    private static final String POSSIBLE_CAUSE = "Possible Cause Of "; //$NON-NLS-1$

    private static final String RECOMMENDED_ACTION = "Recommended Action Of "; //$NON-NLS-1$

    private static final int TEN = 10;

    public FSCEventMonitoring(final List<MBeanServer> mBeanServers, final String groupName) throws ConfigManagerException
    {
        super(mBeanServers, groupName, FSC_MONITOR_CONFIG_FILE, FSC_MONITOR_INFO_FILE, FSC_APP_CONFIG_ID);
    }

    //--------------------------------------------------------------
    public static void setFSCID(final String id)
    {
        localFSCId = id;
    }

    /**
     * The grave map is checked first, so a code present in both maps counts as grave. Example:
     * ERROR_ALL_LINKS_DOWN_1 becomes a grave AllRoutesFailed event and ERROR_TICKET_EXPIRED a
     * countable ExpiredTicket event. Any code in neither map, including an unknown one, is counted
     * as GenericError.
     */
    public static void addEvent(final int errorCode, final String eventMessage)
    {
        //check if the error code corresponds to a grave event
        String eventid = errorcodeToGraveEventIDMap.get(errorCode);
        if (eventid != null)
        {
            addGraveEvent(eventid, eventMessage);
            return;
        }
        // check if the error code corresponds to a countable event
        eventid = errorcodeToCountableEventIDMap.get(errorCode);
        if (eventid != null)
        {
            addCountableEvent(eventid, eventMessage);
            return;
        }
        // in all other cases, consider it as generic error
        addCountableEvent(GENERIC_ERROR_METRIC_ID, eventMessage);
    }

    //--------------------------------------------------------------
    private static void addCountableEvent(final String metricId, final String eventMessage)
    {
        // The info list always holds, in order, the message, the local FSC id and the log file
        // path. addGraveEvent builds the same list; the two methods differ only in which manager
        // method receives it.
        final Log log = getLogger();
        final List<String> eventInfoList = new ArrayList<String>();
        eventInfoList.add(eventMessage);
        eventInfoList.add(localFSCId);
        eventInfoList.add(log.getLocalFileFullPath());
        MetricManager.getInstance().addCountableEvent(metricId, eventInfoList, log);

        // Runs after the event is recorded. It reads the metric's configuration through the static
        // appConfig, so an instance must have been constructed first.
        logCausesAndRecommendations(metricId);
    }

    private static void addGraveEvent(final String metricId, final String eventMessage)
    {
        final Log log = getLogger();
        final List<String> eventInfoList = new ArrayList<String>();
        eventInfoList.add(eventMessage);
        eventInfoList.add(localFSCId);
        eventInfoList.add(log.getLocalFileFullPath());

        MetricManager.getInstance().addGraveEvent(metricId, eventInfoList, log);

        logCausesAndRecommendations(metricId);
    }

    //--------------------------------------------------------------
    // Implements the abstract initMetricCreationMap() function.
    //--------------------------------------------------------------
    @Override
    public void initMetricCreationMap()
    {
        //---------------------------------------------------------------------------------------------
        // Create the corresponding XML metric element in fscMonitorConfig.xml for each new metric added in this section.
        //---------------------------------------------------------------------------------------------

        final Map<String, MetricType> creationmap = getMetricCreationMap();

        // These static maps are filled during class initialization, before any constructor runs,
        // so they are complete here. Repeated values, such as QuarantinedDeadLink for six codes,
        // just overwrite the same key. The countable loop runs second, so an ID found in both maps
        // would end up registered as countable.
        for (final String metricid : errorcodeToGraveEventIDMap.values())
        {
            creationmap.put(metricid, MetricType.GRAVE_METRIC);
        }

        for (final String metricid : errorcodeToCountableEventIDMap.values())
        {
            creationmap.put(metricid, MetricType.COUNTABLE_METRIC);
        }

        // These three IDs have no error code in either map: GenericError is the fallback in
        // addEvent, and the two memory IDs are raised only by the listener.
        creationmap.put(GENERIC_ERROR_METRIC_ID, MetricType.COUNTABLE_METRIC);

        creationmap.put(MEMORY_COLLECTION_EXCEEDED_METRIC_ID, MetricType.COUNTABLE_METRIC);

        creationmap.put(MEMORY_USAGE_EXCEEDED_METRIC_ID, MetricType.COUNTABLE_METRIC);

        // Each call adds one more listener, so every constructed instance registers its own, and a
        // notification is handled once per registered listener.
        addNotificationListenerForMemoryThresholdExceededEvents();
    }

    //--------------------------------------------------------------
    public void addNotificationListenerForMemoryThresholdExceededEvents()
    {
        final MemoryMXBean memoryMXBean = ManagementFactory.getMemoryMXBean();
        // The platform memory bean implements NotificationEmitter, which is what allows this cast.
        final NotificationEmitter emitter = (NotificationEmitter) memoryMXBean;
        final NotificationListener listener = new NotificationListener()
        {
            @Override
            public void handleNotification(final Notification n, final Object hb)
            {
                // Memory notifications carry their details as CompositeData;
                // MemoryNotificationInfo.from turns that into the pool name and usage read below.
                final CompositeData cd = (CompositeData) n.getUserData();
                final MemoryNotificationInfo mni = MemoryNotificationInfo.from(cd);
                final MemoryUsage memUsage = mni.getUsage();

                final double usedMemoryInMB = memUsage.getUsed() / CONVERT_TO_MB_FROM_BYTES;
                final List<MemoryPoolMXBean> pools = ManagementFactory.getMemoryPoolMXBeans();
                // Both thresholds stay 0 when no pool matches the notification's pool name or the
                // pool does not support that threshold; the message then reports 0.0 MB.
                double usageThresholdInMB = 0;
                double collectionThresholdInMB = 0;
                for (final MemoryPoolMXBean pool : pools)
                {
                    // Pool names are compared ignoring case, and the loop stops at the first
                    // match.
                    if (pool.getName().equalsIgnoreCase(mni.getPoolName()))
                    {
                        if (pool.isUsageThresholdSupported())
                        {
                            usageThresholdInMB = pool.getUsageThreshold() / CONVERT_TO_MB_FROM_BYTES;
                        }

                        if (pool.isCollectionUsageThresholdSupported())
                        {
                            collectionThresholdInMB = pool.getCollectionUsageThreshold() / CONVERT_TO_MB_FROM_BYTES;
                        }

                        break;
                    }
                }

                // The listener was added with no filter, so it receives every notification from
                // the bean. Only usage-threshold and collection-threshold notifications become
                // events; other types are ignored. Example: 524288000 bytes used is reported as
                // 500.0 MB.
                if (n.getType().equals(MemoryNotificationInfo.MEMORY_THRESHOLD_EXCEEDED))
                {
                    final String eventMessage = mni.getPoolName() + " Memory of " + roundDouble(usedMemoryInMB, 2) + " MB exceeds the usage threshold " + roundDouble(usageThresholdInMB, 2) + " MB"; //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$  //$NON-NLS-4$
                    FSCEventMonitoring.addCountableEvent(MEMORY_USAGE_EXCEEDED_METRIC_ID, eventMessage);
                }
                else if (n.getType().equals(MemoryNotificationInfo.MEMORY_COLLECTION_THRESHOLD_EXCEEDED))
                {
                    final String eventMessage = mni.getPoolName() + " Memory of " + roundDouble(usedMemoryInMB, 2) + " MB exceeds the collection threshold " + roundDouble(collectionThresholdInMB, 2) + " MB"; //$NON-NLS-1$  //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                    addCountableEvent(MEMORY_COLLECTION_EXCEEDED_METRIC_ID, eventMessage);
                }
            }
        };
        emitter.addNotificationListener(listener, null, null);
    }

    //--------------------------------------------------------------
    private static synchronized void logCausesAndRecommendations(final String metricId)
    {
        // Synchronized on the class, so the warning and its cause and action lines from concurrent
        // events are written as one group. Each entry in the two configured lists is logged at
        // info level, labelled with the metric ID.
        final Log log = getLogger();
        final List<String> posssibleCauses = getMetricConfig(metricId).getPossibleCauses();
        final List<String> recommendedActions = getMetricConfig(metricId).getRecommendedActions();

        log.warn(AN_ERROR_EVENT + metricId + OCCURED);
        final String[] posssibleCausesArray = posssibleCauses.toArray(new String[posssibleCauses.size()]);
        for (int i = 0; i < posssibleCausesArray.length; i++)
        {
            log.info(posssibleCausesArray[i], POSSIBLE_CAUSE + metricId);
        }

        final String[] recommendedActionsArray = recommendedActions.toArray(new String[recommendedActions.size()]);
        for (int i = 0; i < recommendedActionsArray.length; i++)
        {
            log.info(recommendedActionsArray[i], RECOMMENDED_ACTION + metricId);
        }
    }

    private static double roundDouble(final double value, final int places)
    {

        // Scales by 10^places, rounds to the nearest whole number, then scales back. For example,
        // roundDouble(1234.5678, 2) goes 123456.78 → 123457 → 1234.57.
        return Math.round(value * Math.pow(TEN, places)) / Math.pow(TEN, places);
    }

    /*
     *  Countable Events
     */
    private static final Map<Integer, String> errorcodeToCountableEventIDMap = new HashMap<Integer, String>();
    /**
     * Many codes may share one metric ID, as the dead-link group does. A code put twice keeps only
     * its later metric ID.
     */
    static
    {
        /* Ticket Validation failure */
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_TICKET_VALIDATION_FAIL.errorCode, INVALID_TICKET_METRIC_ID);

        /* Ticket expired */
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_TICKET_EXPIRED.errorCode, EXPIRED_TICKET_METRIC_ID);

        /* Time out error */
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_FSC_TIMEOUT_ERROR_CODE.errorCode, TIME_OUT_ERROR_METRIC_ID);

        /* Client closed connection */
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_CLIENT_CLOSED_CONNECTION_ERROR_CODE.errorCode, CLIENT_CLOSED_CONNECTION_METRIC_ID);

        /* Quarantined dead link */
        errorcodeToCountableEventIDMap.put(-9018, QUARANTINED_DEAD_LINK_METRIC_ID);
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_ROUTE_DESTINATION_ERROR_2.errorCode, QUARANTINED_DEAD_LINK_METRIC_ID);
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_ROUTE_LINK_DOWN_1.errorCode, QUARANTINED_DEAD_LINK_METRIC_ID);
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_ROUTE_LINK_DOWN_2.errorCode, QUARANTINED_DEAD_LINK_METRIC_ID);
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_NO_LIVE_ROUTES_2.errorCode, QUARANTINED_DEAD_LINK_METRIC_ID);
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_NO_LINK_TO_FSC_2.errorCode, QUARANTINED_DEAD_LINK_METRIC_ID);

        /* No Route error */
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_NO_ROUTE_3.errorCode, NO_ROUTE_ERROR_METRIC_ID);

        /* Periodic checks : such as
         * 1. Debug mode exceeds threshold limit
         * 2. Inconsistent configuration
         * 3. Filestore I/O error
         * 4. Low Bandwidth or High Latency detected on an FSC link.
         */
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_FSC_DEBUG_MODE_EXCEEDS_THRESHOLD_LIMIT.errorCode, PERIODIC_CHECKS_METRIC_ID);
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_FSC_INCONSISTENT_CONFIGURATION.errorCode, PERIODIC_CHECKS_METRIC_ID);
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_FSC_FILESTORE_IO.errorCode, PERIODIC_CHECKS_METRIC_ID);
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_FSC_LOW_BW_OR_HIGH_LATENCY.errorCode, PERIODIC_CHECKS_METRIC_ID);

        /* Remote Enterprise Admin commands are not supported. */
        errorcodeToCountableEventIDMap.put(FSCConstants.ERROR_REMOTE_ENTERPRISE_ADMIN_NOT_SUPPORTED_0.errorCode, REMOTE_ADMIN_NOT_SUPPORTED_ERROR_METRIC_ID);
    }

    /*
     *  Grave Events
     */
    private static final Map<Integer, String> errorcodeToGraveEventIDMap = new HashMap<Integer, String>();
    /**
     * Only one code is grave, and addEvent checks this map before the countable map.
     */
    static
    {

        /* All the Links are down, no Live routes */
        errorcodeToGraveEventIDMap.put(FSCConstants.ERROR_ALL_LINKS_DOWN_1.errorCode, ALL_ROUTES_FAILED_METRIC_ID);

    }

    /**
     * handle forwards the code and message unchanged to addEvent, so a caller holding only an
     * FSCGenericEvent gets the same grave, countable or generic routing.
     */
    public static final FSCGenericEvent FSC_EVENT = new FSCGenericEvent()
    {
        @Override
        public void handle(final int code, final String msg)
        {
            addEvent(code, msg);
        }
    };

} /* end class FSCEventMonitoring */
