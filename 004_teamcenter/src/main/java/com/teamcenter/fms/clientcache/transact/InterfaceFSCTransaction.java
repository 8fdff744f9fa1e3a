package com.teamcenter.fms.clientcache.transact;

import com.teamcenter.fms.clientcache.ConfigTrigger;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.fsccomm.FSCDataReader;

/**
 * An interface for communicating with specific FSCs to perform certain operations.  The router will perform "failover" logic (alternate FSCs, site vs. default routing, etc.) by
 * repeatedly calling the perform() method on this interface with the current FSC handler, until either perform() returns true or else an exception is thrown.  Upon a
 * configuration change, the router will start destination re-selection again.  This interface is used to simplify the logic of such an iterative routing
 * scheme within the router code.
 */
public interface InterfaceFSCTransaction
{

     /**
      * Perform a communication operation (as per the router's target selection)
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
     public boolean perform(FSCDataReader fdr, ReplyHandler iHand, ConfigTrigger trig) throws Exception;

}
