package com.teamcenter.fms.clientcache.fsccomm;

import com.onionnetworks.net.EndToEndHeaders;
import com.onionnetworks.webraid.event.ConnectAdapter;
import com.onionnetworks.webraid.event.ConnectEvent;

/**
 * Records the outcome of a connection attempt (connected, failed or canceled) and notifies
 * waiters when it is complete.
 */
public class WebRaidConnectionAdapterImpl extends ConnectAdapter
{
   /**
    * The first completion event wins. Later connected, failed or canceled events are ignored, so
    * the recorded outcome never changes.
    */
   private EndToEndHeaders eeh;

   private boolean bComplete = false;

   private boolean bCanceled = false;

   private boolean bFailed = false;

   private Throwable cause;

   public WebRaidConnectionAdapterImpl()
   {
      eeh = null;
      cause = null;
   }

   @Override
   public synchronized void connected(final ConnectEvent ce)
   {
      if (!bComplete)
      {
         eeh = ce.getHeaders();
         bComplete = true;
         // Wakes threads waiting on this object for completion.
         this.notifyAll();
      }
   }

   @Override
   public synchronized void connectFailed(final ConnectEvent ce)
   {
      if (!bComplete)
      {
         cause = ce.getException();
         bFailed = true;
         eeh = null;
         bComplete = true;
         this.notifyAll();
      }
   }

   @Override
   public synchronized void connectCanceled(final ConnectEvent ce)
   {
      if (!bComplete)
      {
         bCanceled = true;
         eeh = null;
         bComplete = true;
         this.notifyAll();
      }
   }

   /**
    * A stall does not complete the attempt; waiters keep waiting.
    */
   @Override
   public void connectStalled(final ConnectEvent ce)
   {
   }

   /**
    * Safely gets the value.
    * 
    * @return true if one of the following has occurred: success, failure, cancel
    */
   public synchronized boolean isConnectComplete()
   {
      return bComplete;
   }

   /**
    * Not synchronized; the value is only reliable once isConnectComplete() has returned true.
    */
   public boolean isCanceled()
   {
      return bCanceled;
   }

   public boolean isFailed()
   {
      return bFailed;
   }

   /**
    * <PRE>
    * 1) Extract the "Content-Range" header value string from the given headers object. It
    * should be something like: "2039531-3604325/66849456". The position AFTER the "/"
    * should contain the total file size. 2) If no content range, get the "Content-Length"
    * header value string
    * </PRE>
    * 
    * @return the length reported in the header, or -1 if none
    */
   protected long getHeaderLength()
   {
      // Returns -1 if there are no headers, which happens after a failure or cancel.
      if (eeh == null)
      {
         return (-1);
      }
      String strContentRange = eeh.getHeader("Content-Range");
      if (strContentRange != null)
      {
         // get the file position after the '/' and then we're home free
         final int slashIndex = strContentRange.indexOf("/");
         // With "2039531-3604325/66849456" this yields 66849456. A "*" total or a missing slash
         // throws NumberFormatException.
         strContentRange = strContentRange.substring(slashIndex + 1);
         return Long.parseLong(strContentRange);
      }
      else
      {
         String strContentLength = eeh.getHeader("Content-Length");
         // The value may be padded with whitespace.
         if (strContentLength != null){
            strContentLength = strContentLength.trim();
            return Long.parseLong(strContentLength);
         }
      }
      return (-1);
   }

   public EndToEndHeaders getHeaders()
   {
      return this.eeh;
   }

   public Throwable getCause()
   {
      return this.cause;
   }
}
