package com.teamcenter.fms.clientcache.fsccomm;

import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.InterfaceFSCWholeFileIOProgress;

/**
 * Progress callback that turns upload progress into client status messages.
 */
public class FSCUploadWholeFileIOProgressImpl implements InterfaceFSCWholeFileIOProgress
{

   /**
    * Forwards upload progress to the ReplyHandler given as the client object.
    * 
    * @return false if the status could not be sent
    */
   @Override
   public boolean reportProgress(final Object clientObject, final String statusMessage,
         final long bytesTransferredCurrentLevel, final long totalBytesToTransferAllLevels,
         final long targetFileCount, final long remainingFiles)
   {
      // The client object must be a ReplyHandler; anything else throws ClassCastException.
      final ReplyHandler iHand = (ReplyHandler) clientObject;
      try
      {
         // Only byte counts are forwarded; the status message and file counts are dropped.
         iHand.sendStatus(bytesTransferredCurrentLevel, totalBytesToTransferAllLevels);
         return true;
      }
      catch (ClientRequestException cre)
      {
         // Returning false tells the caller that the client can no longer be reached.
         return false;
      }
   }

}
