package com.teamcenter.fms.clientcache.requests;

import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.fsccomm.FSCConnectionManager;
import com.teamcenter.fms.clientcache.transact.FileSizeTransaction;
import com.teamcenter.fms.clientcache.transact.TransactionRouter;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.util.ExceptionCauseFinder;

import java.io.File;
import java.io.RandomAccessFile;

/**	Service the FCC_GetFileLength/FCC_GetCachedFileLength request, returning the length of the file
 * previously opened with a call to FCC_OpenFile.  
 * Sends OK... with a 64 bit filesize value.
 */
public final class FileSizeHandler {

	/**
	 * Static library class; protected from creation. 
	 */
	private FileSizeHandler()
	{	throw new Error ("Cannot instatiate FileSizeHandler"); }
	
	/**	Handle request to return the filesize for the file by directly querying 
	 * the cache and/or by invoking a transaction.  
	 * 
	 * @param fcm the FSCConnectionManager used for the transaction
	 * @param req the Request/Message
	 * @param iHand the ReplyHandler to respond on
	 * @throws Exception 
	 */
	public static void processRequest 
	(FSCConnectionManager fcm, FCCMessage req, ReplyHandler iHand) 
	throws Exception    
	{ long lFileSize = -1;        
	  // 2 byte file handle follows message header
	  short hFile = req.getShort();
	  // The lookup is expected to leave the FCCFileInfo locked; the finally below releases it, so
	  // the null case throws before the try.
	  FCCFileInfo ffi = FCCFileInfo.getFCCInfoFromHandle(hFile);
	  if (ffi == null)
	  { throw new ClientRequestException 
	     (102, LocalizableMessage.placeMsgParams("ERROR_STRING_BAD_HANDLE", Short.toString(hFile)));
	  }          
	  try 
	  { FCCTicket tix = ffi.getTix();
	    if (tix == null)
	    { throw new ClientRequestException 
	       (103, LocalizableMessage.placeMsgParams("ERROR_STRING_BAD_TICKET", Short.toString(hFile)));
	    }
	    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
	      FCCLogger.trace("PERF: LENGTH " + tix.getFileGUID());
	    // use the file size already recorded, if known
	    lFileSize = ffi.getFileSize();
	    // A negative value means the size is not yet known; a known size is returned with no I/O.
	    if (lFileSize < 0)
	    { // try to get the file size from a still-opened Random Access File
	      try 
	      { RandomAccessFile raf = ffi.getRaf();
	        if (raf != null)
	        { if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
	             FCCLogger.trace("CACHE: " + Thread.currentThread().getName() + "Size file hit, hFile " + hFile);
	          // If the RandomAccessFile supplies a size, the code still falls through and
	          // overwrites it with the size from the path or the transaction below.
	          lFileSize = raf.length();
	         }                    
	       }
	       catch (Exception e)
	       { throw new ClientRequestException (201, 
	    		   LocalizableMessage.placeMsgParams("ERROR_STRING_SIZE_ERROR", ExceptionCauseFinder.describeCause(e)));
	       }
	       if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
	    	   FCCLogger.trace("CACHE: " + Thread.currentThread().getName() + "Size miss, hFile " + hFile);
	       String[] volIDList = tix.getVolID();
	       // Files on this volume are read from the local relative path instead of being queried
	       // through a transaction.
	       if (volIDList != null && volIDList[0] != null && volIDList[0].compareTo("5c96a73a94c81091078896c273b7cd77") == 0)
	       { // This is a file in the transient volume; read its size from the local path.
			 String fileName = tix.getRelFilePath();
			 File fTransient = new File (fileName);
			 lFileSize = fTransient.length();						 
	       }
	       else
	       { // query the size with a transaction and update the records
	         FileSizeTransaction fst = new FileSizeTransaction(ffi);
	         TransactionRouter.routeTransaction (fcm, fst, tix, iHand);
	         lFileSize = fst.getFileSize();
	       }
	       // The size is cached so later length requests on this handle take the fast path.
	       ffi.setFileSize(lFileSize);
	     } // DONE: size < 0 -> size not yet known
	  } // operate within parent FCCFileInfo lock
	  finally
	  { ffi.unlock(); }
	  iHand.sendLongReply(lFileSize);
	}
}
