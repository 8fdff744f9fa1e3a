package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.ReplyHandler;

/**	Service the FCC_CloseFile request, closing a open cache file referenced by 
 * a given file handle.
 */
public class CloseFileHandler {

	/**
	 *  Static library class; protected from creation. 
	 */
	private CloseFileHandler()
	{	throw new Error ("Cannot instatiate CloseFileHandler"); }
	
	/**	Handle the request to close the identified cache file.
	 *	
	 * @param req the Request/Message
	 * @param iHand thread-specific ReplyHandler
	 * @throws Exception
	 */
	public static void processRequest (FCCMessage req, ReplyHandler iHand)
		throws Exception
	{ // 2 byte file handle follows message header
	  short hFile = req.getShort();					
	  // The handle lookup happens only for trace logging; at other log levels it is skipped
	  // entirely.
	  if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
	  { FCCFileInfo ffi = FCCFileInfo.getFCCInfoFromHandle(hFile);
	    if (ffi != null)
	    { FCCTicket tix = ffi.getTix();
	      if (tix != null)
	    	  FCCLogger.trace("PERF: CLOSE " + tix.getFileGUID() + ", (file handle " + hFile + ")");
	    }
	  }
	  // Called whether or not the handle was known, and success is always replied.
	  FCCFileInfo.removeHandle (hFile);
	  iHand.sendSuccess();
  }
}
