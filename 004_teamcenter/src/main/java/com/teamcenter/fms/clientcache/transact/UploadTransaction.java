package com.teamcenter.fms.clientcache.transact;

import com.teamcenter.fms.clientcache.ConfigTrigger;
import com.teamcenter.fms.clientcache.FCCStatisticsAccumulator;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.fsccomm.FSCDataReader;

/**
 * Transaction object to write files to the FSC
 */
public class UploadTransaction implements InterfaceFSCTransaction
{
     /**
      * The upload target is chosen by the reader; strVolID stays null until a send completes.
      */
     private FCCTicket tix;
     private String    fileName;
     private String    policy;
     private String    strVolID;

     /**
      * Private and throwing, so an upload always carries a ticket and file name.
      */
     private UploadTransaction() // no default ctor
     {
          throw new UnsupportedOperationException();
     }

     /**
      * Constructor
      * 
      * @param ticket
      *          The ticket object
      * @param plcy
      *          The volume policy to use, can be null
      * @param file
      *          The filename
      */
     public UploadTransaction(FCCTicket ticket, String plcy, String file)
     {
          tix = ticket;
          policy = plcy;
          fileName = file;
          // Null until perform finishes, so getVolID returns null for an upload that never
          // completed.
          strVolID = null;
     }

     /**
      * Send file using the given ticket info and object
      *    
      * @param fdr
      *          The data reader
      * @param iHand
      *          The reply handler
      * @param trig
      *          The configuration trigger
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
          // Any failure comes back as an exception; reaching the next line means the file was sent
          // and the volume is known.
          strVolID = fdr.sendFile(trig, tix, fileName, policy, iHand);
          // Counted only after a successful send, since a thrown exception skips it.
          FCCStatisticsAccumulator.fileUploaded();
          return true;
     }

     /**
      * Return the volume GUID used
      * 
      * @return  The volume GUID used on the upload
      */
     public String getVolID()
     {
          // Null if no FSC accepted the file.
          return strVolID;
     }

}
