package com.teamcenter.fms.clientcache;

import com.teamcenter.fms.clientcache.exception.ClientException;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.task.BackgroundRenderTask;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;

import java.nio.ByteBuffer;

/**
 * Base class for handlers that send replies to a connected client. Each instance allocates its own
 * request, reply and data buffers when run and keeps its own request and reply totals.
 */
public abstract class ReplyHandler extends BaseProcessor
{
   // 100 percent
   static final int PERCENT_BASE = 100;

   /**
    * Owning request processor, fixed at construction and returned by getClientProc().
    */
   private ClientRequestProcessor proxyCrp = null;

   private ByteBuffer bbRequest = null;

   private ByteBuffer bbReply = null;

   private ByteBuffer bbData = null;

   // Total replies sent
   private long replies;

   // Total bytes of replies sent
   private long replyBytes;

   // Total requests received
   private long totalMsgs = 0;

   /**
    * Total bytes of requests received; like the other totals it is updated without
    * synchronization, so only the handler's own thread should call the add methods.
    */
   private long totalBytes = 0;

   /**
    * Set by setReferred(); this class only stores and reports it.
    */
   private boolean referred;

   /**
    * If this string is non-null, then the client expects to do a persistent TCC connection. An
    * empty ID is stored as null.
    */
   private String tccsEnvironmentID;

   /**
    * Inheritors should be sure to call this constructor.
    */
   public ReplyHandler(String aName, InterfaceThreadManager mgr, ClientRequestProcessor crp)
   {
      super(aName, mgr);
      proxyCrp = crp;
      replies = 0;
      replyBytes = 0;
      tccsEnvironmentID = null;
   }

   /**
    * Upper bound on buffer size for the implementation's transport.
    */
   public abstract int getMaxBufferSize();

   /**
    * This assumes a ByteBuffer is used when reading. NIO, for example may provide their own
    * ByteBuffer extensions for reading, meaning a direct ByteBuffer is not needed, simply a pool of
    * their Buffer implementations for read and write.
    * <p>
    * Could use <code>ByteBuffer bb = ByteBuffer.allocateDirect(size)</code>
    * 
    * @return ByteBuffer suitable for reading
    */
   public abstract ByteBuffer allocateReadBuffer();

   /**
    * This assumes a ByteBuffer is used when writing. NIO, for example may provide their own
    * ByteBuffer extensions for writing, meaning a specialized ByteBuffer may be needed for write,
    * and these provide no reading. So you would need separate ByteBuffer allocate methods as such
    * (here).
    * 
    * @return ByteBuffer suitable for writing.
    */
   public abstract ByteBuffer allocateWriteBuffer();

   /**
    * Allocates the buffers, runs the request loop, then shuts down and releases all GUID locks.
    */
   @Override
   public void runInternal()
   {
      // A handler shut down before it started allocates nothing and skips the loop, so it also
      // does not release GUID locks.
      if (isShutdown())
      {
         return;
      }
      if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
      {
         FCCLogger.info(Thread.currentThread().getName() + " starting...");
      }
      // All three buffers are allocated per run and only after the shutdown check, so an idle
      // handler holds no buffers.
      bbRequest = allocateReadBuffer();
      bbReply = allocateWriteBuffer();
      // The data buffer is a fixed 16 KB heap buffer, independent of getMaxBufferSize().
      bbData = ByteBuffer.allocate(16384);

      // The null checks come after all three allocations, so a null read buffer is reported even
      // if the others succeeded; this turns a subclass returning null into an error here rather
      // than a NullPointerException inside runLoop().
      if (bbRequest == null)
      {
         throw new OutOfMemoryError("allocateReadBuffer() failed");
      }
      if (bbReply == null)
      {
         throw new OutOfMemoryError("allocateWriteBuffer() failed");
      }
      if (bbData == null)
      {
         throw new OutOfMemoryError("ByteBuffer.allocate() failed");
      }
      // Shutdown and the GUID unlock happen only when runLoop() returns normally; an exception
      // thrown out of runLoop() skips both.
      runLoop();
      shutdown();
      // Every GUID lock in the store is released, not only those taken by this handler.
      GuidLockStore.unlockAllGuids();
      if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
      {
         FCCLogger.info(Thread.currentThread().getName() + " is shutdown.");
      }
   }

   /**
    * This is where the client requests are read and processed. It returns when the handler is
    * done; runInternal() then shuts the handler down.
    */
   public abstract void runLoop();

   /**
    * This could be a reply for an action other than a client requested GUID.
    * 
    * @param fm
    * @throws ClientException thrown by underlying methods
    */
   public abstract void sendReply(FCCMessage fm) throws ClientException;

   /**
    * Tells the client that the request was successful
    * 
    * @throws ClientException thrown by underlying transport
    */
   public abstract void sendSuccess() throws ClientException;

   /**
    * Only need one of these versions.
    * 
    * @param fm
    * @param offset
    * @param length
    * @throws ClientException thrown by lower level transport
    */
   public abstract void sendData(final FCCMessage fm, final long offset,
         final int length) throws ClientException;

   /**
    * ByteBuffer must be positioned in flip mode.
    * 
    * @param bbData
    * @param offset
    * @param length
    * @param guidFlag
    * @throws ClientException
    */
   public abstract void sendData(final ByteBuffer bbData, final long offset, final int length,
         final int guidFlag) throws ClientException;

   public abstract void sendError(final int type, final String errorMessage)
         throws ClientException;

   public abstract void sendStringResult(final String val) throws ClientException;

   public abstract void sendStringResultUTF(final String val) throws ClientException;

   public abstract void sendEOF() throws ClientException;

   public abstract void sendStatus(final long nbytes, final long nTotalBytes)
         throws ClientRequestException;

   public abstract void sendRenderCallback(final short reply_type,
         final int callback_identifier, final String callback_argument)
         throws ClientRequestException;

   public abstract void sendCacheInfo(final int numFiles, final int numDirs,
         final int numBytesFree, final int numBytesUsed, final int numTransient,
         final String transientDir, final String baseDir, final boolean bCompressStored)
         throws ClientException;

   public abstract void sendOpenReply(final short handle, final long filesize)
         throws ClientException;

   public abstract void sendLongReply(final long param) throws ClientException;

   public abstract void sendIntReply(final int param) throws ClientException;

   /**
    * @return String representation of this object.
    */
   @Override
   public String getStatus()
   {
      // Reads the counters without synchronization, so a status taken while the loop runs may be
      // slightly stale.
      return new StringBuilder().append(this.getProcessorName()).append(" status\n  ")
            .append(totalMsgs).append(" requests totalling ").append(totalBytes)
            .append(" bytes\n  ").append(replies).append(" replies totalling ").append(replyBytes)
            .append(" bytes\n  ").append("Shutdown is ").append(isShutdown()).toString();
   }

   /**
    * 
    * @param bytesRead the exact number of bytes read from the file
    * @param updateOffset the offset of the requested read
    * @return a complete and non- null FCCMessage containing the bytes read
    * @throws ClientRequestException
    */
   public abstract FCCMessage getDataResultMessage(long bytesRead, int updateOffset)
         throws ClientRequestException;

   /**
    * @return the sequence number of the request being answered
    */
   public abstract short getSequenceNumber();

   /**
    * Replaces the buffer allocated in runInternal(); the new buffer is used from then on.
    */
   public void setReplyBuffer(final ByteBuffer bbReply)
   {
      this.bbReply = bbReply;
   }

   public ByteBuffer getReplyBuffer()
   {
      return bbReply;
   }

   public void setRequestBuffer(final ByteBuffer bbRequest)
   {
      this.bbRequest = bbRequest;
   }

   public ByteBuffer getRequestBuffer()
   {
      return bbRequest;
   }

   public ByteBuffer getDataBuffer()
   {
      return bbData;
   }

   /**
    * The base version accepts every sequence number unchanged; subclasses that track sequences
    * override it.
    */
   protected short checkSequence(final FCCMessage fm, short sequenceNumber)
   {
      return sequenceNumber;

   }

   public void setReferred(final boolean value)
   {
      referred = value;
   }

   public boolean wasReferred()
   {
      return referred;
   }

   public abstract void startStatus(long totalBytes);

   public abstract void stopStatus();

   /**
    * Counts request bytes; shown as the request total in getStatus().
    */
   public void addBytes(final long byteCount)
   {
      totalBytes += byteCount;
   }

   /**
    * Counts reply bytes; shown as the reply total in getStatus().
    */
   public void addReplyBytes(final long byteCount)
   {
      replyBytes += byteCount;
   }

   public void addMessage()
   {
      totalMsgs++;
   }

   public void addReply()
   {
      replies++;
   }

   /**
    * Adds a request to be processed later.
    * 
    * @param request
    * @throws ClientRequestException
    */
   public abstract void addDeferredRequest(final BackgroundRenderTask request)
         throws ClientRequestException;

   /**
    * Forces the processing of all requests that have already been deferred
    * 
    * @throws Exception
    */
   public abstract void processRenderWait() throws Exception;

   /**
    * @return the parent ClientRequestProcessor
    */
   public ClientRequestProcessor getClientProc()
   {
      return proxyCrp;
   }

   public String getEnvironmentID()
   {
      return tccsEnvironmentID;
   }

   public void setEnvironmentID(final String environmentID)
   {
      // A null argument throws NullPointerException here, and an empty ID clears the persistent
      // TCC expectation.
      if (environmentID.length() > 0)
      {
         tccsEnvironmentID = environmentID;
      }
      else
      {
         tccsEnvironmentID = null;
      }

   }

}
