package com.teamcenter.fms.clientcache.transact;

import com.teamcenter.fms.clientcache.ConfigTrigger;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCStatisticsAccumulator;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.fsccomm.FSCDataReader;
import com.teamcenter.fms.clientcache.requests.RandomAccessHandler;

/**
 * Transaction object to retrieve a block from a Random Access context.
 */
public class RandomAccessTransaction implements InterfaceFSCTransaction
{
     /**
      * The request context; perform reads its target and end block and may move the target back to
      * the file size.
      */
     private RandomAccessHandler context;
     private long     lFileSize;

     /**
      * Constructor
      * 
      * @param handler
      *          The context object representing a request for part of the ticket's file
      */
     public RandomAccessTransaction(RandomAccessHandler handler)
     {
          this.context = handler;
          // -1 until a reader reports a size; getFileSize returns it as is.
          lFileSize = -1L;
     }

     /**
      * Perform the file bytes transfer
      * 
      * @param fdr
      *          The data reader
      * @param iHand
      *          The reply handler
      * @param trig
      *          The configuration trigger
      * 
      * @return  If true, the transaction succeeded so do not try any other approaches.  If false, try another appraoch no error occured but the result is simply not useable.
      * @throws FSCFailoverException
      *           Soft failover
      * @throws ServerDownException
      *           Server down condition
      * @throws ClientRequestException
      *           A definitive and unrecoverable error has occurred, abort the operation
      */
     @Override
     public boolean perform(FSCDataReader fdr, ReplyHandler iHand, ConfigTrigger trig) throws Exception
     {
          // the random access context supplies the target and end block of the request
          long requestedOffset = context.getTarget();
          // The end block is passed to the reader as the byte count to fetch.
          int bytesRequested = context.getEndBlock();
          lFileSize = fdr.getData(trig, context, requestedOffset, bytesRequested);

          // Counted before the size check, so a failed attempt on one FSC still adds a segment to
          // the statistics.
          FCCStatisticsAccumulator.segmentDownloaded();

          // A negative size means this FSC gave nothing usable; false lets the router move on
          // without recording an error.
          if (lFileSize < 0L)
          {
               return false;
          }
  
          // An offset past the end is trimmed, not failed: for a 1000-byte file and offset 1500,
          // the target becomes 1000 and the trace reports EOF at 999.
          if (requestedOffset > lFileSize)  // this is not a true error case...
          {
               requestedOffset = lFileSize; // we simply requested more than was in the file. The correct answer is the block up to the end of the file.
               context.setTarget(requestedOffset);

               if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                    FCCLogger.trace("CACHE: " + Thread.currentThread().getName() + " Cache miss: " + context.getTix().getFileGUID() + " trimmed to EOF at " + (requestedOffset - 1));
          }
                 

          return true;
     }
     
     

     /**
      * Return the file size
      * 
      * @return  The file size, -1 if there was a problem
      */
     public long getFileSize()
     {
          return lFileSize;
     }

}
