package com.teamcenter.fms.clientcache.transact;

import com.teamcenter.fms.clientcache.ConfigTrigger;
import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.fsccomm.FSCDataReader;

/**
 * Transaction object to query the size of a file
 */
public class FileSizeTransaction implements InterfaceFSCTransaction
{
     /**
      * Set once by the constructor; the reader is asked about this file on every FSC the router
      * tries.
      */
     private FCCFileInfo ffi;
     private long        lFileSize;

     /**
      * Private and throwing, so a transaction always carries file info.
      */
     private FileSizeTransaction() // no default ctor
     {
          throw new UnsupportedOperationException();
     }

     /**
      * Constructor
      * 
      * @param fileInfo
      *          The ticket and relevant additional file information
      */
     public FileSizeTransaction(FCCFileInfo fileInfo)
     {
          ffi = fileInfo;
          // -1 marks "no size yet"; it stays -1 until perform runs and gets a non-negative length.
          lFileSize = -1L;
     }

     /**
      * Query file size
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
          lFileSize = fdr.getLength(trig, ffi, iHand);
          // A negative length is a usable-result failure, not an error: returning false makes the
          // router try the next FSC, and the negative value stays in lFileSize.
          if (lFileSize >= 0L)
               return true;
          return false;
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
