package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.ReplyHandler;

/**	Request service processor that sends an FCC_Success header with no payload.  Used by clients to validate
 * connectivity to the FMS client cache; it can also be used as a simple heartbeat/keepalive.
 */
public final class EchoHandler {

	/** Static library class; protected from creation. 
	 */
	private EchoHandler ()
	{	throw new Error ("Cannot instatiate EchoHandler"); }

	/**	Handle the request to return success for FCC_NULL_Request and ECHO commands.
	 * No payload data is sent with the response.
	 * 
	 * @param iHand thread-specific ReplyHandler
	 * @throws Exception
	 */
	public static void processRequest (ReplyHandler iHand)
		throws Exception
	{ if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
		  FCCLogger.trace("PERF: ECHO");
	  iHand.sendSuccess();
	}

	/**	Handle the request to return the payload for the ECHO TEXT command.
	 * A UTF-8 text String payload is returned if the client processor-specific policy is "FCC",
	 * otherwise an error is sent.
	 * 
	 * @param req the Request/Message
	 * @param iHand thread-specific ReplyHandler
	 * @throws Exception
	 */
	public static void processEchoText (FCCMessage req, ReplyHandler iHand)
		throws Exception
	{ String policy = req.getPolicyString();
	  // The text is read before the policy check, so the message is fully consumed whatever the
	  // outcome.
	  String text = req.getNulTermStringUTF();
	  if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
		  FCCLogger.trace("PERF: ECHO TEXT " + policy + ":'" + text + "'");
	  // Only the "FCC" policy echoes text; any other policy, including null, gets error -1.
	  if ("FCC".equals (policy))
		  iHand.sendStringResultUTF (text);
	  else
	  { String warning = "FCC echo text expected policy 'FCC', received policy '" + policy + "'.";
	    FCCLogger.warning (warning);
	    iHand.sendError(-1, warning);
	  }
	}

}
