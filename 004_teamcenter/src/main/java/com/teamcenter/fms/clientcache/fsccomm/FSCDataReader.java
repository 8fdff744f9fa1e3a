package com.teamcenter.fms.clientcache.fsccomm;

import com.teamcenter.fms.clientcache.CacheManager;
import com.teamcenter.fms.clientcache.FCCFileInfo;
import com.teamcenter.fms.clientcache.FCCTicket;
import com.teamcenter.fms.clientcache.InterfaceHashChangeHandler;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.requests.InterfaceWholeFileContext;
import com.teamcenter.fms.clientcache.requests.RandomAccessHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.httpclient.HttpMethod;

public abstract class FSCDataReader
{
   private final String fscAddress;

   /**
    * Last MD5 of the FSC configuration; starts null, so the first non-null hash always counts as a
    * change.
    */
   private AtomicReference<String> configMD5 = new AtomicReference<String>();

   /**
    * Atomic because the restore thread and request threads read and set it concurrently.
    */
   private AtomicBoolean bDown = new AtomicBoolean();

   public abstract long getData(InterfaceHashChangeHandler iHash, RandomAccessHandler rah,
         final long len, final int guidNum) throws Exception;

   public abstract InputStream closeInputStream(final InputStream is);

   public abstract OutputStream closeOutputStream(final OutputStream is);

   protected abstract long getResponseHeaderFileSize(final HttpMethod method) throws Exception;

   protected abstract void cleanup() throws IOException;

   /**
    * @param cacheMgr
    * @param serverName in uri format; e.g. http://ip:port/dir
    */
   protected FSCDataReader(final CacheManager cacheMgr, final String serverName)
   {
      fscAddress = serverName;
      bDown.set(false);
   }

   /**
    * Intended to access files by their path from the FSC.
    * 
    * @param iHash
    * @param iFileSize
    * @param cache
    * @param wfc
    * @param relativeFilePath not like that given to CacheManager's readFile() method!
    * @return
    * @throws Exception
    */
   public abstract long getFile(InterfaceHashChangeHandler iHash,
         InterfaceFileSizeInformer iFileSize, ReplyHandler cache, InterfaceWholeFileContext wfc,
         String relativeFilePath) throws Exception;

   /**
    * Assumes the data does not have to be saved with the returned MD5-signed filename. Therefore,
    * if there is an error, the caller should probably ROLLBACK the transaction to avoid orphaning
    * the file. Use FCCTicket.ROLLBACK_FILE
    * 
    * @param iHash
    * @param ticket
    * @param filesize
    * @param cacheLongPath
    * @param cache
    * @return String representation of an MD5 hash ID value for identifying the injected file
    * @throws Exception
    */
   public abstract String sendFile(final InterfaceHashChangeHandler iHash, FCCTicket ticket,
         String filesize, String cacheLongPath, ReplyHandler cache) throws Exception;

   /**
    * Gets size of file as known to the FSC.
    * 
    * @param iHash
    * @param fi
    * @param cache
    * @return
    * @throws Exception
    */
   public abstract long getLength(InterfaceHashChangeHandler iHash, FCCFileInfo fi,
         ReplyHandler cache) throws Exception;

   /**
    * Rolls back the injection of the file by the ticket.
    * 
    * @param iHash
    * @param ticket
    * @param cache
    * @param resultMessage
    * @throws Exception
    */
   public abstract void rollbackFile(final InterfaceHashChangeHandler iHash, FCCTicket ticket,
         ReplyHandler cache, String resultMessage) throws Exception;

   /**
    * @return true if the connection to the FSC was restored
    */
   public abstract boolean reconnect();

   public void setDownFlag(boolean bSetting)
   {
      bDown.set(bSetting);
   }

   public boolean isDown()
   {
      return bDown.get();
   }

   public String getFSCAddress()
   {
      return fscAddress;
   }

   /**
    * @param aServer
    * @return true if aServer is the address of this reader
    */
   public boolean isServer(final String aServer)
   {
      // Exact, case-sensitive string match, so URIs differing only in form or trailing slash are
      // distinct readers.
      return fscAddress.equals(aServer);
   }

   /**
    * Gets info on a ByteBuffer.
    * 
    * @param buffer
    * @return a String representation of buffer stats
    */
   protected String bufferStats(final ByteBuffer buffer)
   {
      return "pos=" + buffer.position() + " lim=" + buffer.limit() + " cap=" + buffer.capacity();
   }

   /**
    * Atomically records the new configuration MD5 hash.
    * 
    * @return true if newHash is non-null and differs from the previously recorded hash
    */
   public boolean didHashChange(String newHash)
   {
      String currentHash = null;
      // A null hash never counts as a change and never clears the recorded hash.
      if (newHash == null)
      {
         return false;
      }
      // Compare-and-set loop: of two threads reporting the same new hash, only one gets true, so
      // the change is handled once.
      do
      {
         currentHash = configMD5.get();
         if (newHash.equals(currentHash))
         {
            return false;
         }
      } while (!configMD5.compareAndSet(currentHash, newHash));
      return true;
   }
}
