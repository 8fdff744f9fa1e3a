package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;

/** Handler for the error message type, received from an FCC client when a client-detected error
 * is to be logged as a warning.
 */
public class ErrorHandler {

	/**
	 * Static library class; protected from creation. 
	 */
	private ErrorHandler ()
	{	throw new Error ("Cannot instatiate ErrorHandler"); }

	/**
	 * @param req the Request/Message
	 * @param iHand the thread-specific ReplyHandler (not used)
	 */
	public static void processError (FCCMessage req, ReplyHandler iHand) throws Exception
	{ if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
	  { if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
		    FCCLogger.trace("PERF: ERROR " + req.getInt() + ": '" + req.getLengthString() + "'");
	    else FCCLogger.warning("Client error " + req.getInt() + ": '" + req.getLengthString() + "'");
	  }
	}
}
