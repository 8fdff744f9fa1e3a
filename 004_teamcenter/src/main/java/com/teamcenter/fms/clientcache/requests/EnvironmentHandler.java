package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;

/** Establish the string ID denoting the TCCS/FCC environment  
 * for a client thread.
 */
public class EnvironmentHandler {

	/**	Static library class; protected from creation. 
	 */
	private EnvironmentHandler ()
	{	throw new Error ("Cannot instatiate EnvironmentHandler"); }

	/** Associates the environment identifier in the request with this thread's
	 * ReplyHandler.
	 * 
	 * @param req the Request/Message
	 * @param iHand thread-specific ReplyHandler
	 * @throws Exception
	 */
	public static void processRequest (FCCMessage req, ReplyHandler iHand)
		throws Exception
	{ 	String sEnv = req.getNulTermString();
	    // At trace level only the trace line is written; the info message appears only when trace
	    // is off.
	    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
	        FCCLogger.trace("PERF: ENV " + sEnv);
	    else if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
	        FCCLogger.info("Setting client TCCS/FCC environment to '" + 
	        		sEnv + "' for this thread.");
	      // The environment ID is kept per thread by this ReplyHandler and affects later requests
	      // on it.
	      iHand.setEnvironmentID (sEnv);
	      iHand.sendSuccess();	
	    }
}
