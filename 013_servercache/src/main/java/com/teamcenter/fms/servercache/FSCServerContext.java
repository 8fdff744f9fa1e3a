/*
 * Bundles the server-wide resources (read and write caches, whole-file cache, instrumentation,
 * ticket and file-handle caches, load queue and link quarantine list) with the configuration and
 * the local FSC and site IDs. clone(FSCConfiguration) makes a shallow copy that shares every
 * resource but holds another configuration; the copied localFSCID and localSiteID still come from
 * the original configuration.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.fms.config.FSCConfiguration;
import com.teamcenter.fms.fmscache.FMSCache;
import com.teamcenter.fms.servercache.routing.LinkQuarantineList;
import com.teamcenter.fms.servercache.wholefilecache.WholeFileCache;
import com.teamcenter.mld.logging.Log;

public class FSCServerContext implements Cloneable
{
    /*
     * This is a non-final class. A FSSC instance provides:
     * 
     * All the servercache-level resources: cache objects, config, and network
     * classes.
     */

    public static final Log PERF_LOGGER = Log4JHelper.getLogger("com.teamcenter.fms.servercache.PerfLog");

    /**
     * The only non-final field, so clone can swap the configuration while everything else stays
     * shared.
     */
    public FSCConfiguration fSCConfig;
    public final FMSCache readCache;
    public final FMSCache writeCache;
    public final WholeFileCache wholeFileCache;
    public final FSCInstrumentation instrumentation;
    public final TicketCache ticketCache;
    public final FileHandleCacheManager fileHandleCacheManager;
    public final LoadFSCQueue fscQueue;
    public final String localFSCID;
    public final String localSiteID;
    public final FSCServerState state;
    public final TraceCapture tracer;
    public final LinkQuarantineList qList;

    public FSCServerContext(FSCConfiguration config, FMSCache rc, FMSCache wc,
            WholeFileCache wfc, FSCInstrumentation inst, TicketCache tc,
            FileHandleCacheManager fcm, LoadFSCQueue queue,
            LinkQuarantineList qList)
    {
        this.fSCConfig = config;
        this.readCache = rc;
        this.writeCache = wc;
        this.wholeFileCache = wfc;
        this.instrumentation = inst;
        this.ticketCache = tc;
        this.fileHandleCacheManager = fcm;
        this.fscQueue = queue;
        this.qList = qList;

        // The config must be non-null, because both IDs are read from it.
        this.localFSCID = config.getLocalFSCID();
        this.localSiteID = config.fmsenterprise.getId();
        // Created once per constructor call; clones share these instances.
        this.state = new FSCServerState();
        this.tracer = new TraceCapture();
    }

    /**
     * Synchronized on this instance, so concurrent clone calls on the same context run one at a
     * time.
     */
    public synchronized FSCServerContext clone(FSCConfiguration config)
    {
        try
        {
            FSCServerContext frc = (FSCServerContext) this.clone();
            frc.setFSCConfiguration(config);
            return frc;
        }
        catch (CloneNotSupportedException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private void setFSCConfiguration(FSCConfiguration config)
    {
        this.fSCConfig = config;
    }
}
