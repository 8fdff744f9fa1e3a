/*
 * Builds one shared set of response-time meters and moving-average rate stats covering partial and
 * whole-file reads, transfers, writes, admin reads, ticket handling and cache loading, and keeps
 * static registries of them for administrative use. The private constructor runs during class
 * initialization through the eager instance field. For each meter it gets an object from
 * PlmSimpleMBeanFactory, appends it to allRTDatas and declares its ad hoc counters. The read,
 * transfer and admin-read meters also get their own byte-rate and transaction-rate stats. Static
 * helpers put cache wrappers into allFSCAdminObjects keyed by MBean name, write a response-time
 * MBean out as text, and start critical-event monitoring against the platform MBean server.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.servercache.monitoring.FSCEventMonitoring;
import com.teamcenter.fms.servercache.monitoring.FSCHealthDiagnosticsWrapper;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCachePartitionStats;
import com.teamcenter.mld.healthmonitoring.ConfigManagerException;
import com.teamcenter.mld.jmx.PlmSimpleMBeanFactory;
import com.teamcenter.mld.jmx.ResponseTimeData;
import com.teamcenter.mld.jmx.ResponseTimeMBean;
import com.teamcenter.mld.utility.MovingAvgRateStats;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.management.MBeanServer;

/**
 * This class performs the instrumentation of fmsenterprise operations
 * 
 */
public class FSCInstrumentation
{
    // MBean related Constants
    static public final long   MOVING_AVG_TIME_BASIS    = 60000; // Rate Granularity
    /**
     * Unit labels passed alongside ad hoc counter and rate-filter names; byte-size counters use a
     * literal "Bytes" constant instead of these.
     */
    static public final String RT_ADHOC_COUNT_UNITS = "Transactions";
    static public final String RT_ADHOC_COUNT_PER_SEC_UNITS = "Transactions/Sec";
    static public final String RT_ADHOC_BYTES_PER_SEC_UNITS = "Bytes/Sec";

    static public final String RT_LOCALREADHANDLER      = "LocalRead";
    /**
     * Partial-file and whole-file reads each get their own meter under these two names, and both
     * meters declare the same GetRequestCount, HeadRequestCount and Size counters.
     */
    static public final String RT_LOCALREADPARTIALHANDLER = "LocalReadPartialFile";
    static public final String RT_LOCALREADWHOLEHANDLER = "LocalReadWholeFile";
    static public final String RT_LOCALREADHANDLER_ADHOC_GETS = "GetRequestCount";
    static public final String RT_LOCALREADHANDLER_ADHOC_GETS_UNITS = RT_ADHOC_COUNT_UNITS;
    static public final String RT_LOCALREADHANDLER_ADHOC_HEADS = "HeadRequestCount";
    static public final String RT_LOCALREADHANDLER_ADHOC_HEADS_UNITS = RT_ADHOC_COUNT_UNITS;
    static public final String RT_LOCALREADHANDLER_ADHOC_SIZE = "Size";
    static public final String RT_LOCALREADHANDLER_ADHOC_SIZE_UNITS = "Bytes";
    /**
     * These two rate names are reused by the rate filters of the partial read, whole read,
     * transfer and admin-read meters, not only by local reads.
     */
    static public final String RT_LOCALREADHANDLER_ADHOC_THROUGHPUT_RATE = "Throughput";
    static public final String RT_LOCALREADHANDLER_ADHOC_TRANSACTION_RATE = "TransactionRate";

    static public final String RT_LOCALADMINREADHANDLER = "LocalAdminRead";
    /**
     * Same string as the local read GET counter; it stays a separate counter because it is
     * declared on rtLocalAdminRead, a different meter.
     */
    static public final String RT_LOCALADMINREADHANDLER_ADHOC_GETS = "GetRequestCount";
    static public final String RT_LOCALADMINREADHANDLER_ADHOC_GETS_UNITS = RT_ADHOC_COUNT_UNITS;
    static public final String RT_LOCALADMINREADHANDLER_ADHOC_PUTS = "PutRequestCount";
    static public final String RT_LOCALADMINREADHANDLER_ADHOC_PUTS_UNITS = RT_ADHOC_COUNT_UNITS;
    static public final String RT_LOCALADMINREADHANDLER_ADHOC_FCCDEFAULTS = "FCCDefaultsCount";
    static public final String RT_LOCALADMINREADHANDLER_ADHOC_FCCDEFAULTS_UNITS = RT_ADHOC_COUNT_UNITS;
    static public final String RT_LOCALADMINREADHANDLER_ADHOC_FMSMASTERMD5 = "FMSMasterMD5Count";
    static public final String RT_LOCALADMINREADHANDLER_ADHOC_FMSMASTERMD5_UNITS = RT_ADHOC_COUNT_UNITS;
    static public final String RT_LOCALADMINREADHANDLER_ADHOC_FMSMASTERFILE = "FMSMasterFileCount";
    static public final String RT_LOCALADMINREADHANDLER_ADHOC_FMSMASTERFILE_UNITS = RT_ADHOC_COUNT_UNITS;
    static public final String RT_LOCALADMINREADHANDLER_ADHOC_PING = "PingCount";
    static public final String RT_LOCALADMINREADHANDLER_ADHOC_PING_UNITS = RT_ADHOC_COUNT_UNITS;

    static public final String RT_LOCALWRITEHANDLER     = "LocalWrite";
    /**
     * The "Upload" name is declared on both rtLocalWrite and rtLocalTransfer, so each of those
     * meters keeps its own upload byte counter.
     */
    static public final String RT_LOCALWRITEHANDLER_ADHOC_UPLOADSIZE = "Upload";
    static public final String RT_LOCALWRITEHANDLER_ADHOC_APPENDSIZE = "Append";
    static public final String RT_LOCALWRITEHANDLER_ADHOC_UPLOADSIZE_UNITS = "Bytes";
    static public final String RT_LOCALWRITEHANDLER_ADHOC_APPENDSIZE_UNITS = "Bytes";
    static public final String RT_LOCALWRITEHANDLER_ADHOC_ROLLBACKS = "RollbackCount";
    static public final String RT_LOCALWRITEHANDLER_ADHOC_ROLLBACKS_UNITS = RT_ADHOC_COUNT_UNITS;

    static public final String RT_TICKETING             = "Ticketing";
    /**
     * Every ticketing counter is created with RT_ADHOC_COUNT_UNITS directly, since these names
     * have no matching *_UNITS constants.
     */
    static public final String RT_TICKETING_ADHOC_HEADER = "InHeaderCount";
    static public final String RT_TICKETING_ADHOC_URL = "OnURLCount";
    static public final String RT_TICKETING_ADHOC_MISSING = "MissingCount";
    static public final String RT_TICKETING_ADHOC_VAILD = "ValidTicketCount";
    static public final String RT_TICKETING_ADHOC_INVALID = "InvalidTicketCount";
    static public final String RT_TICKETING_ADHOC_EXPIRED = "ExpiredTicketCount";
    static public final String RT_TICKETING_ADHOC_PARSETIMEERRORS = "TicketTimeParseErrorCount";
    static public final String RT_TICKETING_ADHOC_CACHEHIT = "TicketCacheHitCount";
    static public final String RT_TICKETING_ADHOC_CACHEMISS = "TicketCacheMissCount";

    static public final String RT_LOADFSCCACHE = "LoadFSCCache";
    /**
     * The constructor creates WaitingDownloads with createAdHocGauge, while the other four
     * load-cache names are created as counters.
     */
    static public final String RT_LOADFSCCACHE_ADHOC_WAITING_DOWNLOADS = "WaitingDownloads";
    static public final String RT_LOADFSCCACHE_ADHOC_SUCCESS_DOWNLOADS = "SuccessDownloads";
    static public final String RT_LOADFSCCACHE_ADHOC_FAILED_DOWNLOADS = "FailedDownloads";
    static public final String RT_LOADFSCCACHE_ADHOC_VALID_TICKETS_RECEIVED = "ValidTicketsReceived";
    static public final String RT_LOADFSCCACHE_ADHOC_INVALID_TICKETS_RECEIVED = "InvalidTicketsReceived";

    /**
     * The transfer meter has no counter names of its own; it borrows the write Upload name and the
     * read Throughput and TransactionRate names.
     */
    static public final String RT_LOCALTRANSFER = "LocalTransfer";


    // Response time instances 
    final public ResponseTimeData rtLocalReadPartialFile;
    /**
     * Each meter field is final and assigned exactly once in the constructor, then reached by
     * callers through getInstance().
     */
    final public ResponseTimeData rtLocalTransfer;
    final public ResponseTimeData rtLocalReadWholeFile;
    final public ResponseTimeData rtLocalWrite;
    final public ResponseTimeData rtLocalAdminRead;
    final public ResponseTimeData rtTicket;
    final public ResponseTimeData rtLoadCache;     //For loadFSCCache QE

    // Rate instances
    final public MovingAvgRateStats localReadPartialFileRateInBytes;
    /**
     * Each meter that has rates owns a separate pair of stats objects, so traffic on one meter
     * never mixes into another meter's rates even though the rate names are shared.
     */
    final public MovingAvgRateStats localReadPartialFileRateInTransactions;
    final public MovingAvgRateStats localTransferFileRateInBytes;
    final public MovingAvgRateStats localTransferFileRateInTransactions;
    final public MovingAvgRateStats localReadWholeFileRateInBytes;
    final public MovingAvgRateStats localReadWholeFileRateInTransactions;
    /**
     * Field initializers run before the constructor body, so this object already exists when the
     * constructor sets its basis and stores it in allMARStats. It is the only stats object added
     * to allMARStats, and no meter here gets it as a rate filter.
     */
    final public MovingAvgRateStats localReadRateInBytes = new MovingAvgRateStats(MOVING_AVG_TIME_BASIS);
    final public MovingAvgRateStats localAdminReadRateInBytes;
    final public MovingAvgRateStats localAdminReadRateInTransactions;

    // Convenience time factor constants
    public static final long MS_PER_SEC = 1000;
    public static final long SEC_PER_MIN = 60;
    public static final long MIN_PER_HR = 60;
    public static final long HR_PER_DAY = 24;
    public static final long SEC_FACTOR = MS_PER_SEC;
    public static final long MIN_FACTOR = MS_PER_SEC * SEC_PER_MIN;
    public static final long HR_FACTOR = MS_PER_SEC * SEC_PER_MIN * MIN_PER_HR;
    public static final long DAY_FACTOR = MS_PER_SEC * SEC_PER_MIN * MIN_PER_HR * HR_PER_DAY;

    // Maintain a list of response times for administrative purposes
    public static final List<ResponseTimeData> allRTDatas = new ArrayList<ResponseTimeData>();
    // Maintain a list of moving average rate stats for administrative purposes
    public static final Map<String, MovingAvgRateStats> allMARStats = new LinkedHashMap<>();
    // Maintain a list of cache stats for administrative purposes
    public final static Map<String, GenericFSCAdminInterface> allFSCAdminObjects = new LinkedHashMap<String, GenericFSCAdminInterface>();

    /**
     * Assigned by registerFSCEvents; a second call builds a new monitor and replaces the previous
     * reference.
     */
    private static FSCEventMonitoring fSCEventMonitoring = null;

    /**
     * This field must stay below allRTDatas and allMARStats. Static initializers run in textual
     * order, and the constructor called here writes to both collections, which would still be null
     * if this line came first.
     */
    private static final FSCInstrumentation instance = new FSCInstrumentation();

	/***
	 * 
	 * @return Singleton object.
	 */
	public static synchronized FSCInstrumentation getInstance() {
		// The instance is built eagerly at class load, so every caller gets the same object and
		// the same meters.
		return instance;
	}
 	
    /**
     * Constructor
     */
    private FSCInstrumentation()
    {
        localReadRateInBytes.setMetricBasis(MS_PER_SEC); // records per second
        // Stored under a fixed key, so a lookup in allMARStats by "localReadTotal" returns this
        // byte-rate object.
        allMARStats.put("localReadTotal", localReadRateInBytes);

        // Local Reader - partial File content
        rtLocalReadPartialFile = PlmSimpleMBeanFactory.createResponseTime(RT_LOCALREADPARTIALHANDLER,
                                                                        FMSWebHandlerRoot.class, true);
        // The meter is added to the registry as soon as it is created, before its counters are
        // declared.
        allRTDatas.add(rtLocalReadPartialFile);
        rtLocalReadPartialFile.createAdHocCounter(RT_LOCALREADHANDLER_ADHOC_GETS, RT_LOCALREADHANDLER_ADHOC_GETS_UNITS);
        rtLocalReadPartialFile.createAdHocCounter(RT_LOCALREADHANDLER_ADHOC_HEADS, RT_LOCALREADHANDLER_ADHOC_HEADS_UNITS);
        rtLocalReadPartialFile.createAdHocCounter(RT_LOCALREADHANDLER_ADHOC_SIZE, RT_LOCALREADHANDLER_ADHOC_SIZE_UNITS);
        // Also create a moving average statistic
        localReadPartialFileRateInBytes = new MovingAvgRateStats(MOVING_AVG_TIME_BASIS);
        localReadPartialFileRateInBytes.setMetricBasis(MS_PER_SEC); // records per second
        // The Throughput rate name and the Bytes/Sec unit are tied to this meter's own byte-rate
        // stats object.
        rtLocalReadPartialFile.registerAdHocRateFilter(RT_LOCALREADHANDLER_ADHOC_THROUGHPUT_RATE, RT_ADHOC_BYTES_PER_SEC_UNITS, localReadPartialFileRateInBytes);
        localReadPartialFileRateInTransactions = new MovingAvgRateStats(MOVING_AVG_TIME_BASIS);
        localReadPartialFileRateInTransactions.setMetricBasis(MS_PER_SEC); // records per second
        // The same pattern is repeated with the transaction-rate object and the Transactions/Sec
        // unit, giving the meter two independent rates.
        rtLocalReadPartialFile.registerAdHocRateFilter(RT_LOCALREADHANDLER_ADHOC_TRANSACTION_RATE, RT_ADHOC_COUNT_PER_SEC_UNITS, localReadPartialFileRateInTransactions);

        // Local Transfer
        rtLocalTransfer = PlmSimpleMBeanFactory.createResponseTime(RT_LOCALTRANSFER,
                                                                     FMSWebHandlerRoot.class, true);
        allRTDatas.add(rtLocalTransfer);
        // The transfer meter declares only an upload byte counter; it has no GET, HEAD or Size
        // counters.
        rtLocalTransfer.createAdHocCounter(RT_LOCALWRITEHANDLER_ADHOC_UPLOADSIZE, RT_LOCALWRITEHANDLER_ADHOC_UPLOADSIZE_UNITS);
        localTransferFileRateInBytes = new MovingAvgRateStats(MOVING_AVG_TIME_BASIS);
        localTransferFileRateInBytes.setMetricBasis(MS_PER_SEC); // records per second
        rtLocalTransfer.registerAdHocRateFilter(RT_LOCALREADHANDLER_ADHOC_THROUGHPUT_RATE, RT_ADHOC_BYTES_PER_SEC_UNITS, localTransferFileRateInBytes);
        localTransferFileRateInTransactions = new MovingAvgRateStats(MOVING_AVG_TIME_BASIS);
        localTransferFileRateInTransactions.setMetricBasis(MS_PER_SEC); // records per second
        rtLocalTransfer.registerAdHocRateFilter(RT_LOCALREADHANDLER_ADHOC_TRANSACTION_RATE, RT_ADHOC_COUNT_PER_SEC_UNITS, localTransferFileRateInTransactions);

        // Local Reader - whole File content
        rtLocalReadWholeFile = PlmSimpleMBeanFactory.createResponseTime(RT_LOCALREADWHOLEHANDLER,
                                                                        FMSWebHandlerRoot.class, true);
        allRTDatas.add(rtLocalReadWholeFile);
        rtLocalReadWholeFile.createAdHocCounter(RT_LOCALREADHANDLER_ADHOC_GETS, RT_LOCALREADHANDLER_ADHOC_GETS_UNITS);
        rtLocalReadWholeFile.createAdHocCounter(RT_LOCALREADHANDLER_ADHOC_HEADS, RT_LOCALREADHANDLER_ADHOC_HEADS_UNITS);
        rtLocalReadWholeFile.createAdHocCounter(RT_LOCALREADHANDLER_ADHOC_SIZE, RT_LOCALREADHANDLER_ADHOC_SIZE_UNITS);
        // Also create a moving average statistic
        localReadWholeFileRateInBytes = new MovingAvgRateStats(MOVING_AVG_TIME_BASIS);
        localReadWholeFileRateInBytes.setMetricBasis(MS_PER_SEC); // records per second
        rtLocalReadWholeFile.registerAdHocRateFilter(RT_LOCALREADHANDLER_ADHOC_THROUGHPUT_RATE, RT_ADHOC_BYTES_PER_SEC_UNITS, localReadWholeFileRateInBytes);
        localReadWholeFileRateInTransactions = new MovingAvgRateStats(MOVING_AVG_TIME_BASIS);
        localReadWholeFileRateInTransactions.setMetricBasis(MS_PER_SEC); // records per second
        rtLocalReadWholeFile.registerAdHocRateFilter(RT_LOCALREADHANDLER_ADHOC_TRANSACTION_RATE, RT_ADHOC_COUNT_PER_SEC_UNITS, localReadWholeFileRateInTransactions);

        // Local Writer
        rtLocalWrite = PlmSimpleMBeanFactory.createResponseTime(RT_LOCALWRITEHANDLER,
                                                                    FMSWebHandlerRoot.class, true);
        allRTDatas.add(rtLocalWrite);
        // The write meter has three counters and no rate filters, so it exposes no throughput or
        // transaction rate.
        rtLocalWrite.createAdHocCounter(RT_LOCALWRITEHANDLER_ADHOC_UPLOADSIZE, RT_LOCALWRITEHANDLER_ADHOC_UPLOADSIZE_UNITS);
        rtLocalWrite.createAdHocCounter(RT_LOCALWRITEHANDLER_ADHOC_APPENDSIZE, RT_LOCALWRITEHANDLER_ADHOC_APPENDSIZE_UNITS);
        rtLocalWrite.createAdHocCounter(RT_LOCALWRITEHANDLER_ADHOC_ROLLBACKS, RT_LOCALWRITEHANDLER_ADHOC_ROLLBACKS_UNITS);

        // Ticketing - This will record all activity dealing with the tickets themselves
        rtTicket = PlmSimpleMBeanFactory.createResponseTime(RT_TICKETING,
                FMSWebHandlerRoot.class, true);
        allRTDatas.add(rtTicket);
        // Nine counters are declared on the ticketing meter, all measured in Transactions.
        rtTicket.createAdHocCounter(RT_TICKETING_ADHOC_HEADER, RT_ADHOC_COUNT_UNITS);
        rtTicket.createAdHocCounter(RT_TICKETING_ADHOC_URL, RT_ADHOC_COUNT_UNITS);
        rtTicket.createAdHocCounter(RT_TICKETING_ADHOC_MISSING, RT_ADHOC_COUNT_UNITS);
        rtTicket.createAdHocCounter(RT_TICKETING_ADHOC_VAILD, RT_ADHOC_COUNT_UNITS);
        rtTicket.createAdHocCounter(RT_TICKETING_ADHOC_INVALID, RT_ADHOC_COUNT_UNITS);
        rtTicket.createAdHocCounter(RT_TICKETING_ADHOC_EXPIRED, RT_ADHOC_COUNT_UNITS);
        rtTicket.createAdHocCounter(RT_TICKETING_ADHOC_PARSETIMEERRORS, RT_ADHOC_COUNT_UNITS);
        rtTicket.createAdHocCounter(RT_TICKETING_ADHOC_CACHEHIT, RT_ADHOC_COUNT_UNITS);
        rtTicket.createAdHocCounter(RT_TICKETING_ADHOC_CACHEMISS, RT_ADHOC_COUNT_UNITS);

		// Load FSC Cache QE
        rtLoadCache = PlmSimpleMBeanFactory.createResponseTime(RT_LOADFSCCACHE,
                LoadFSCQueue.class, true);
        // Unlike the other meters, this one passes LoadFSCQueue.class instead of
        // FMSWebHandlerRoot.class as the class argument to createResponseTime.
        allRTDatas.add(rtLoadCache);
        rtLoadCache.createAdHocCounter(RT_LOADFSCCACHE_ADHOC_FAILED_DOWNLOADS, RT_ADHOC_COUNT_UNITS);
        rtLoadCache.createAdHocCounter(RT_LOADFSCCACHE_ADHOC_INVALID_TICKETS_RECEIVED, RT_ADHOC_COUNT_UNITS);
        rtLoadCache.createAdHocCounter(RT_LOADFSCCACHE_ADHOC_SUCCESS_DOWNLOADS, RT_ADHOC_COUNT_UNITS);
        rtLoadCache.createAdHocCounter(RT_LOADFSCCACHE_ADHOC_VALID_TICKETS_RECEIVED, RT_ADHOC_COUNT_UNITS);
        // This is the only call to createAdHocGauge in the file; every other ad hoc value is
        // created with createAdHocCounter.
        rtLoadCache.createAdHocGauge(RT_LOADFSCCACHE_ADHOC_WAITING_DOWNLOADS, RT_ADHOC_COUNT_UNITS);

        // Local Admin Reader
        rtLocalAdminRead = PlmSimpleMBeanFactory.createResponseTime(RT_LOCALADMINREADHANDLER,
                                                                        FMSWebHandlerRoot.class, true);
        // The admin-read meter is created last, so it is the last entry in allRTDatas.
        allRTDatas.add(rtLocalAdminRead);
        rtLocalAdminRead.createAdHocCounter(RT_LOCALADMINREADHANDLER_ADHOC_GETS, RT_LOCALADMINREADHANDLER_ADHOC_GETS_UNITS);
        rtLocalAdminRead.createAdHocCounter(RT_LOCALADMINREADHANDLER_ADHOC_PUTS, RT_LOCALADMINREADHANDLER_ADHOC_PUTS_UNITS);
        rtLocalAdminRead.createAdHocCounter(RT_LOCALADMINREADHANDLER_ADHOC_FCCDEFAULTS, RT_LOCALADMINREADHANDLER_ADHOC_FCCDEFAULTS_UNITS);
        rtLocalAdminRead.createAdHocCounter(RT_LOCALADMINREADHANDLER_ADHOC_FMSMASTERMD5, RT_LOCALADMINREADHANDLER_ADHOC_FMSMASTERMD5_UNITS);
        rtLocalAdminRead.createAdHocCounter(RT_LOCALADMINREADHANDLER_ADHOC_FMSMASTERFILE, RT_LOCALADMINREADHANDLER_ADHOC_FMSMASTERFILE_UNITS);
        // Also create a moving average statistic
        localAdminReadRateInBytes = new MovingAvgRateStats(MOVING_AVG_TIME_BASIS);
        localAdminReadRateInBytes.setMetricBasis(MS_PER_SEC); // records per second
        rtLocalAdminRead.registerAdHocRateFilter(RT_LOCALREADHANDLER_ADHOC_THROUGHPUT_RATE, RT_ADHOC_BYTES_PER_SEC_UNITS, localAdminReadRateInBytes);
        localAdminReadRateInTransactions = new MovingAvgRateStats(MOVING_AVG_TIME_BASIS);
        localAdminReadRateInTransactions.setMetricBasis(MS_PER_SEC); // records per second
        rtLocalAdminRead.registerAdHocRateFilter(RT_LOCALREADHANDLER_ADHOC_TRANSACTION_RATE, RT_ADHOC_COUNT_PER_SEC_UNITS, localAdminReadRateInTransactions);
    }

    /**
     * Extracts the data of a ResponseTimeBean and appends it to a string builder
     *
     * @param sb
     *            builder that receives the Response Time Data
     * @param rtg
     *            Response Time MBean whose info will be dumped
     */
    public static void dumpRtData(StringBuilder sb, ResponseTimeMBean rtg)
    {
        // Output is the name on its own line, then six two-space-indented lines, for example "
        // Min - 5". Any ad hoc values follow under "  AdHoc:", each indented four spaces.
        sb.append(rtg.getName()).append("\n");
        sb.append("  Min - ").append(rtg.getTimeMin()).append("\n");
        sb.append("  Max - ").append(rtg.getTimeMax()).append("\n");
        sb.append("  Avg - ").append(rtg.getTimeAvg()).append("\n");
        sb.append("  Successes - ").append(rtg.getNumSuccesses()).append("\n");
        sb.append("  Failures - ").append(rtg.getNumFailures()).append("\n");
        sb.append("  KBytes - ").append(rtg.getKBytes()).append("\n");

        // When getAdHocValues returns null, the whole AdHoc section is left out. An empty array
        // still prints the "  AdHoc:" header, with nothing listed under it.
        String[] adhocs = rtg.getAdHocValues();
        if (adhocs != null)
        {
            sb.append("  AdHoc:\n");
            for (String s : adhocs)
            {
                sb.append("    ").append(s).append("\n");
            }
        }
    }

    /**
     * Send whole file cache data to Admin page
     */
    public static void registerWFCStats(String name, WholeFileCache cache)
	{
		// The cache wrapper is stored in allFSCAdminObjects and passed to GenericMBean.getInstance
		// before any of its partition wrappers.
		WholeFileCacheWrapper wfcw = new WholeFileCacheWrapper(name, cache);

        // Add the lowest level objects first
        allFSCAdminObjects.put(wfcw.getMBeanName(), wfcw);
        GenericMBean.getInstance(wfcw);
        String partitionnameprefix;
        // For example, the name "Main" gives the prefix "Main-Partition.". A null or empty name
        // passes a null prefix to every partition wrapper.
        if (name != null && name.length() > 0) {
        	partitionnameprefix = name + "-Partition.";
        }
        else {
        	partitionnameprefix = null;
        }
        int pindex = 0;
        // Indexes start at 0 and follow the order in which getPartitionStats() returns the
        // partitions, one wrapper per partition stats object.
        for (WholeFileCachePartitionStats ps : cache.getPartitionStats()) {
            WholeFileCachePartitionStatsWrapper psw = new WholeFileCachePartitionStatsWrapper(partitionnameprefix, pindex, ps);
            allFSCAdminObjects.put(psw.getMBeanName(), psw);
            GenericMBean.getInstance(psw);
            pindex++;
        }
 	}

    /**
     * Send whole file segment-based cache data to Admin page
     */
    public static void registerSCStats(String name, FMSCache cache)
	{
		// A segment cache is registered as a single wrapper, with no per-partition entries.
		SegmentCacheWrapper wrapper = new SegmentCacheWrapper(name, cache);

        // Add the lowest level objects first
        allFSCAdminObjects.put(wrapper.getMBeanName(), wrapper);
        GenericMBean.getInstance(wrapper);
 	}

    /**
     * Registers FSC MBeans for critical events of FSC cache related to invalid
     * ticket and filecap violation
     * 
     */
    public static void registerFSCEvents() throws ConfigManagerException {
        // register mbean which exposes functionality to retrieve values of
        // counters
        FSCHealthDiagnosticsWrapper wrp = new FSCHealthDiagnosticsWrapper(
                "FSCHealthDiagnostics");
        // The diagnostics wrapper is passed to GenericMBean.getInstance under the fixed name
        // "FSCHealthDiagnostics", but it is not added to allFSCAdminObjects.
        GenericMBean.getInstance(wrp);

        String monitoringGroupName = "FSC_Critical_Events";

        // By default use the platform MBeanServer
        MBeanServer platformMBeanServer = ManagementFactory
                .getPlatformMBeanServer();

        // Create mbeanserver list for monitoring of events from multiple JVMs
        List<MBeanServer> mBeanServerList = new ArrayList<MBeanServer>();
        // The list has exactly one entry, the JVM's platform MBean server from ManagementFactory,
        // so monitoring here covers only this JVM.
        mBeanServerList.add(platformMBeanServer);

        // A new monitor is built on each call and replaces whatever was stored before.
        fSCEventMonitoring = new FSCEventMonitoring(mBeanServerList,
                monitoringGroupName);

    }
}
