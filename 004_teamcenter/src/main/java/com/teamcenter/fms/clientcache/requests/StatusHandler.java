/*
 * Builds status and summary reports by concatenating text from the cache manager, the statistics
 * accumulator, the file warmer and the FSC connection manager, in that order. Each report goes
 * back to the client as a single string result. Each report has two entry points. The legacy one
 * logs a deprecation notice and uses sendStringResult; the UTF one sends the same content through
 * sendStringResultUTF.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCStatisticsAccumulator;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.filewarmer.FileWarmer;
import com.teamcenter.fms.clientcache.fsccomm.FSCConnectionManager;

/**
 * Only static entry points are offered; the private constructor throws, so no instance can be
 * made.
 */
public class StatusHandler
{
    private StatusHandler()
    {
        throw new Error( "Cannot instatiate StatusHandler" );
    }
    
    public static void processStatus(
            final CacheManager cm, final FileWarmer fw, final FSCConnectionManager fcm, final ReplyHandler iHand)
                throws Exception
    {
        FCCLogger.info("getStatus is deprecated, use getStatusUTF.\n This is probably due to using a legacy fccstat module.");
        iHand.sendStringResult(processStatusCommon(cm, fw, fcm, iHand));
    }
    
    public static void processStatusUTF(
            final CacheManager cm, final FileWarmer fw, final FSCConnectionManager fcm, final ReplyHandler iHand)
                throws Exception
    {
        iHand.sendStringResultUTF(processStatusCommon(cm, fw, fcm, iHand));
    }
    
    /**
     * The concatenation order fixes the report layout, and no separator is added between the four
     * parts.
     */
    private static String processStatusCommon(
            final CacheManager cm, final FileWarmer fw, final FSCConnectionManager fcm, final ReplyHandler iHand)
                throws Exception
    {
        return cm.getStatusForFccstat() + FCCStatisticsAccumulator.getStatusForFccstat()
                + fw.getStatusForFccstat() + fcm.getStatusForFccstat();
    }
    
    public static void processSummary(
            final CacheManager cm, final FileWarmer fw, final FSCConnectionManager fcm, final ReplyHandler iHand)
                throws Exception
    {
        FCCLogger.info("getSummary is deprecated, use getSummaryUTF.\n This is probably due to using a legacy fccstat module.");
        iHand.sendStringResult(processSummaryCommon(cm, fw, fcm, iHand));
    }
    
    public static void processSummaryUTF(
            final CacheManager cm, final FileWarmer fw, final FSCConnectionManager fcm, final ReplyHandler iHand)
                throws Exception
    {
        iHand.sendStringResultUTF(processSummaryCommon(cm, fw, fcm, iHand));
    }
    
    /**
     * Joins the parts in the same order and manner as processStatusCommon, using each component's
     * summary text instead.
     */
    private static String processSummaryCommon(
            final CacheManager cm, final FileWarmer fw, final FSCConnectionManager fcm, final ReplyHandler iHand)
                throws Exception
    {
        return cm.getSummary() + FCCStatisticsAccumulator.getSummary()
            + fw.getSummary() + fcm.getSummary();
    }
}
