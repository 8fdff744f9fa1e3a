package com.teamcenter.fms.clientcache.fsccomm;

import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.InterfaceHashChangeHandler;
import com.teamcenter.fms.clientcache.fsccomm.fscproxy.InterfaceHashDetector;

/**
 * This class is used to detect MD5 hash changes.
 */
public class HashReporter implements InterfaceHashDetector
{
   private FSCDataReader fdr;

   private InterfaceHashChangeHandler hashBack;

   /** Not for use. */
   private HashReporter()
   {
      // Blocks reflective construction as well; both the handler and the reader are required.
      throw new UnsupportedOperationException();
   }

   /**
    * @param hashHandler notified when the hash changes
    * @param reader the reader whose hash is tracked
    */
   public HashReporter(final InterfaceHashChangeHandler hashHandler,
         final FSCDataReader reader)
   {
      fdr = reader;
      hashBack = hashHandler;
   }

   /**
    * Notifies the hash change handler if the reported hash differs from the reader's last one.
    */
   @Override
   public void onHash(final String fscServerURI, final String replyConfigMD5)
   {
      // With a missing reader or handler, hash reports are ignored.
      if (null != fdr && null != hashBack)
      {
         // The reader records the new hash here, so each distinct hash notifies once per reader.
         if (fdr.didHashChange(replyConfigMD5))
         {
            FCCLogger.event("MD5 hash from " + fdr.getFSCAddress() + " changed to "
                  + replyConfigMD5 + ".");
            hashBack.onHashChange(replyConfigMD5);
         }
      }
   }
}
