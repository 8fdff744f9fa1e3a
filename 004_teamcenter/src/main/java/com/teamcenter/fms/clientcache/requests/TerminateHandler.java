/*
 * Shuts down the client cache on request. A soft stop first checks whether the cache is idle and
 * refuses with error 409 if it is not. Otherwise, and for a hard kill without any check, the
 * calling reply handler is unregistered and a blocking termination runs. The client then gets a
 * localized stopped or stop-error message, the handler is shut down, and the process exit is
 * forced. Legacy entry points log a deprecation notice and reply with plain strings; the UTF ones
 * reply with UTF strings.
 */
package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FMSClientCache;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.net.commservice.ShutdownLogger;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

public class TerminateHandler
{
    /**
     * Shutdown progress goes to this shared shutdown log rather than to the regular FCC log.
     */
    private static final TCCSMLDLog SHUTDOWN_LOGGER = ShutdownLogger.getInstance();
    
    private TerminateHandler()
    {
        throw new Error( "Cannot instatiate TerminateHandler" );
    }
    
    public static void processSoftStop( final FMSClientCache fcc, final ReplyHandler iHand)
            throws Exception
    {
        FCCLogger.info("processSoftStop is deprecated, use processSoftStopUTF.\n This is probably due to using a legacy fccstat module.");
        processSoftStopCommon( fcc, iHand, false );
    }
    
    public static void processSoftStopUTF( final FMSClientCache fcc, final ReplyHandler iHand)
            throws Exception
    {
        processSoftStopCommon( fcc, iHand, true );
    }
    
    private static void processSoftStopCommon( final FMSClientCache fcc, final ReplyHandler iHand, final boolean utf)
            throws Exception
    {
        // A refused soft stop returns without changing the managed-thread registration or the
        // reply handler's state.
        if( ! fcc.isIdleInternal() )
        {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
                FCCLogger.warning("FCC Soft Shutdown Refused.");
            iHand.sendError( 409, "FCCSTAT_STRING_CLIENTSCONNECTED" );
            return;
        }
        processHardKillCommon( fcc, iHand, utf );
    }
    
    public static void processHardKill( final FMSClientCache fcc, final ReplyHandler iHand)
    		throws Exception
    {
        FCCLogger.info("processHardKill is deprecated, use processHardKillUTF.\n This is probably due to using a legacy fccstat module.");
    	processHardKillCommon( fcc, iHand, false );
    }
    
    public static void processHardKillUTF( final FMSClientCache fcc, final ReplyHandler iHand)
    		throws Exception
    {
    	processHardKillCommon( fcc, iHand, true );
    }
    
    private static void processHardKillCommon( final FMSClientCache fcc, final ReplyHandler iHand, final boolean utf)
    	throws Exception
    {
    	SHUTDOWN_LOGGER.info( "FCC Shutdown Initiated.");
    	// The calling handler is removed from the managed threads before termination begins, yet
    	// the reply is still sent afterwards through that same handler.
    	fcc.unRegisterManagedThread(iHand);
    	final String response;
    	// Either outcome produces a reply; the boolean only selects which localized message the
    	// client receives.
    	if( fcc.blockingTerminateFCCAppAndContainer() )
    	{
    	    response = LocalizationHandler.localizeMessage("FCCSTAT_STRING_STOPPED");
    	}
    	else
    	{
    	    response = LocalizationHandler.localizeMessage("FCCSTAT_STRING_STOPERROR");
    	}
    	if( utf )
    	    iHand.sendStringResultUTF( response );
    	else
    	    iHand.sendStringResult( response );
    	// The reply goes out before the handler is shut down, and forceExit comes last, after the
    	// shutdown log entry.
    	iHand.shutdown();
    	
    	SHUTDOWN_LOGGER.info( Thread.currentThread().getName()
        + ": FCC" + " TerminateHandler calling forceExit()...");
    	fcc.forceExit();
    }

}
