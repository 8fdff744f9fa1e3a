package com.teamcenter.fms.clientcache.transact;

import com.teamcenter.fms.clientcache.ConfigTrigger;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.fsccomm.FSCDataReader;

/**
 * Transaction object to roll back a file (i.e. "forget" it) from the FSC
 */
public class RollbackTransaction implements InterfaceFSCTransaction
{
     /**
      * The ticket and volume are passed unchanged to the reader on each FSC the router tries.
      */
     private FCCTicket tix;
     private String    strVolID;

     /**
      * Private and throwing, so a rollback always names a ticket and volume.
      */
     private RollbackTransaction() // no default ctor
     {
          throw new UnsupportedOperationException();
     }

     /**
      * Constructor
      * 
      * @param ticket
      *          The ticket object
      * @param volume
      *          The volume ID
      */
     public RollbackTransaction(FCCTicket ticket, String volume)
     {
          tix = ticket;
          strVolID = volume;
     }

     /**
      * Roll back the file using the given ticket info and volume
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
          // Any failure reaches the router as an exception; with no exception the rollback counts
          // as done, so true is returned and no other FSC is tried.
          fdr.rollbackFile(trig, this.tix, iHand, this.strVolID);
          return true;
     }

}
