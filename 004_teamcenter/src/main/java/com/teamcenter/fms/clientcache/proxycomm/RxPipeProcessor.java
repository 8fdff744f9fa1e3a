/*
 * Serves one client connection over a pipe. runLoop reads each framed request (a 12-byte header,
 * then the payload) with readMessage, checks its sequence number and hands valid requests to the
 * client request processor. That processor answers by calling back into the send methods here,
 * which build replies in the reply buffer and write them through sendReply and write. The
 * requestType, seqNumber and expectedOffset of the current request are stamped on or checked
 * against replies. Status and render callbacks each write a reply, then block reading the client's
 * type 10 answer, which says whether to continue or cancel.
 */
package com.teamcenter.fms.clientcache.proxycomm;

import com.teamcenter.fms.clientcache.ClientRequestProcessor;
import com.teamcenter.fms.clientcache.FCCLogger;
import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.clientcache.FCCStatisticsAccumulator;
import com.teamcenter.fms.clientcache.ReplyHandler;
import com.teamcenter.fms.clientcache.exception.ClientException;
import com.teamcenter.fms.clientcache.exception.ClientRequestException;
import com.teamcenter.fms.clientcache.task.AsyncThreadPool;
import com.teamcenter.fms.clientcache.task.BackgroundRenderTask;
import com.teamcenter.fms.config.FCCConfiguration;
import com.teamcenter.fms.i18n.LocalizableMessage;
import com.teamcenter.fms.pipes.Pipe;
import com.teamcenter.fms.util.ExceptionCauseFinder;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

public class RxPipeProcessor extends ReplyHandler
{
    private Pipe proxyPipe;
    /**
     * Shared by every processor in the JVM. runLoop updates it only for data requests, and it
     * stays 0 until the first one arrives.
     */
    private static final AtomicLong LAST_CLIENT_REQUEST_TIME = new AtomicLong(0);
    /**
     * Type of the last valid request. Most reply builders copy it, so replies carry the type of
     * the request they answer.
     */
    private short requestType;
    private short seqNumber;
    /**
     * Next file offset a read reply may carry. It is set from the request's offset, and each
     * accepted data chunk advances it by the chunk's length.
     */
    private long expectedOffset;
    static final int RENDER_WAIT = 100;
    /**
     * Time in milliseconds before which sendStatus skips progress updates. Its initial value of 0
     * lets every update through until startStatus sets a time, and stopStatus blocks all but final
     * updates by setting Long.MAX_VALUE.
     */
    private long nextStatus;
    /**
     * Background render tasks queued by addDeferredRequest and drained by processRenderWait.
     */
    private ArrayList<BackgroundRenderTask> renderingTasks;

    public RxPipeProcessor(String aName, InterfaceThreadManager mgr, Pipe pipe, ClientRequestProcessor crp,
            FCCConfiguration fccConfig)
    {
        super(aName, mgr, crp);
        proxyPipe = null;
        seqNumber = 0;
        renderingTasks = new ArrayList<BackgroundRenderTask>();
        proxyPipe = pipe;
    }

    @Override
    public int getMaxBufferSize()
    {
        return Pipe.getMaxBufferSize();
    }

    @Override
    public ByteBuffer allocateReadBuffer()
    {
        // With a pipe present, the first call stores the pipe's direct input buffer, or a heap
        // buffer of the pipe's maximum size if that is null. Later calls reuse the stored buffer.
        // read() compares buffers by identity against this one to choose the pipe's direct read
        // path.
        if (proxyPipe != null)
        {
            if (super.getRequestBuffer() == null)
            {
                super.setRequestBuffer(proxyPipe.getDirectInputBuf());
            }            
            if (super.getRequestBuffer() == null)
            {
                super.setRequestBuffer(ByteBuffer.allocate(Pipe.getMaxBufferSize()));
            }
        }
        return super.getRequestBuffer();
    }

    @Override
    public ByteBuffer allocateWriteBuffer()
    {
        // Same lazy choice as allocateReadBuffer, using the pipe's direct output buffer. write()
        // compares buffers by identity against this one.
        if (proxyPipe != null)
        {
            if (super.getReplyBuffer() == null)
            {
                super.setReplyBuffer(proxyPipe.getDirectOutputBuf());
            }            
            if (super.getReplyBuffer() == null)
            {
                super.setReplyBuffer(ByteBuffer.allocate(Pipe.getMaxBufferSize()));
            }
        }
        return super.getReplyBuffer();
    }
    
    /**
     Waits for incoming FMS messages and processes them accordingly.
     */
    @Override 
    public void runLoop()
    {
        FCCMessage mRequest = null;
        while (!isShutdown())
        {
            try 
            {
                // Blocks until a whole message is in the request buffer. A null result means
                // shutdown or a header synchronization failure, and both end the loop.
                mRequest = readMessage(getRequestBuffer());
                if (mRequest != null)                 
                {
                    FCCStatisticsAccumulator.requestMessage();
                    addMessage();
                    // The value returned by checkSequence replaces seqNumber before isValid tests
                    // the message against it.
                    seqNumber = checkSequence(mRequest, seqNumber);
                    if (mRequest.isValid(seqNumber)) 
                    {
                        requestType = mRequest.getMsgType();
                        // For a read request, the requested offset becomes the expected offset of
                        // the first data reply. For example, offset 1000 followed by a 500-byte
                        // chunk makes the next expected offset 1500.
                        if (requestType == 3) // Read request
                        {
                            expectedOffset = mRequest.getDataRequestFileOffset();
                            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                            {
                                FCCLogger.trace("CLIENT: Request offset " + expectedOffset + ", size " + mRequest.getDataRequestLength());
                            }
                        }
                        if (FCCMessageHelper.isDataRequest(requestType))
                        {
                            LAST_CLIENT_REQUEST_TIME.set(System.currentTimeMillis());
                        }
                        // Process operation request
                        // (This will in turn send a response back to this class)
                        try
                        {
                            // Replies are sent from inside this call through this object's send
                            // methods, so requestType and seqNumber must stay unchanged until it
                            // returns.
                            getClientProc().processRequest(mRequest, this);                        
                        }
                        catch(ClientException ce)
                        {
                            // A ClientException means the pipe failed. It is rethrown to the outer
                            // handler, which shuts the processor down, and pending render tasks
                            // are dropped first.
                            renderingTasks.clear();
                            throw ce;
                        }
                        catch (ClientRequestException cre) 
                        {
                            renderingTasks.clear();
                            // A request-level failure becomes an error reply carrying the
                            // exception's own code, and the connection stays open for the next
                            // request.
                            sendError(cre.getErrorCode(), ExceptionCauseFinder.describeThrowable(cre));
                        }
                        catch(Throwable t)
                        {
                            renderingTasks.clear();
                            // After shutdown the pipe is closed, so no error reply is attempted.
                            // Otherwise code 610 is sent with the cause appended in braces.
                            if (! isShutdown())
                            {
                                FCCLogger.severe(ExceptionCauseFinder.getStackTraceAsString(t));
                                t.printStackTrace();
                                sendError(610, 
                                        ClientRequestException.ERROR_STRING_GENERAL_ERROR + "{" + ExceptionCauseFinder.describeCause(t) + 
                                        "}");
                            }
                        }
                    }
                    else
                    {
                        // An invalid message still gets a reply, code 106, and the counter below
                        // still advances.
                        sendError(106, "ERROR_STRING_OUT_OF_SEQUENCE");
                    }
                    mRequest = null;
                    // The buffer is reset for the next message, and seqNumber moves on by one.
                    // Being a short, it wraps from 32767 to -32768.
                    getRequestBuffer().clear();
                    seqNumber++;
                }
                else
                {
                    break;
                }
            }
            catch (ClientException e1)             
            {
                // A ClientException at this level is treated as the client closing the connection.
                // The full exception is logged only at trace level and only when its code is not
                // -1001; otherwise a single info line is written.
                if (! isShutdown())
                {
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_INFO_INT)
                    {
                        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT && 
                        		e1.getErrorCode() != -1001)
                        {
                            FCCLogger.log(Level.FINE, "CLIENT: " + getProcessorName() + " connection closed.", e1);
                        }
                        else
                        {
                            FCCLogger.info(getProcessorName() + " connection closed.");
                        }
                    }
                    shutdown();
                }
            }
            catch (Throwable er)             
            {
                if (! isShutdown())
                {
                    er.printStackTrace();
                    if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
                    {
                        FCCLogger.log(Level.SEVERE, getProcessorName() + ": internal error", er);
                    }
                }
                // Unlike the ClientException branch, shutdown is called here even when already
                // shut down; it returns at once in that case.
                shutdown();
            }
        }
    }

    @Override
    public void sendData(FCCMessage mReply, long fOffset, int fLength)
            throws ClientException
    {
        FCCMessage localReply = mReply;
        // A reply is sent whatever happens. An offset different from expectedOffset replaces it
        // with error 107, and a message not built in the reply buffer replaces it with error 108.
        // Only a good header advances expectedOffset, by fLength.
        if (fOffset != expectedOffset) 
        {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
            {
                FCCLogger.severe("Bad header offset " + fOffset + ", size " + fLength + ", expected offset " + expectedOffset);
            }
            localReply = FCCMessage.buildErrorResultMsg(getReplyBuffer(), 107, 
                    LocalizableMessage.placeMsgParams("ERROR_STRING_DATA_SEQUENCE", Long.toString(fOffset), Long.toString(expectedOffset)),
                    requestType, seqNumber);
        }
        else
        {
            // Identity comparison, because write() sends the pipe's direct buffer only when the
            // message lives in the reply buffer.
            if (mReply.getByteBuffer() != getReplyBuffer())
            {
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
                {
                    FCCLogger.severe("Bad buffer for offset " + fOffset + ", size " + fLength);
                }
                localReply = FCCMessage.buildErrorResultMsg(getReplyBuffer(), 
                        108, "ERROR_STRING_BUFFER_ERROR", requestType, seqNumber);
            }
            else
            {
                if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
                {
                    FCCLogger.trace("CLIENT: Sending data header: offset " + fOffset + ", size " + fLength);
                }
                expectedOffset += fLength;
            }
        }
        sendReply(localReply);    
    }

    @Override
    public void sendData(ByteBuffer bbDataBuf, long fOffset, int iBufOffset, int iBufSize) throws ClientException
    {
        if (bbDataBuf == null) return;
        FCCMessage reply;
        // The data header is written first and the raw bytes after it. bbDataBuf must be backed by
        // an array, because array() throws for buffers without one. iBufOffset indexes that array.
        if (fOffset == expectedOffset)
        {
            reply = FCCMessage.buildDataResultMsg(getReplyBuffer(),
                    fOffset, iBufSize, requestType, seqNumber);
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
            {
                FCCLogger.trace("CLIENT: " + "Sending data: offset " + fOffset + ", size " + iBufSize);
            }
            sendReply(reply);
            // sendReply returns silently after shutdown. This check keeps the payload from going
            // to a closed pipe and leaves expectedOffset unchanged.
            if (isShutdown()) return;
            // Write buffer contents to the pipe after the data header
            expectedOffset += iBufSize;
            
            write(bbDataBuf.array(), iBufOffset, iBufSize);        
        }
        else
        {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
            {
                FCCLogger.severe("Bad offset " + fOffset + ", size " + iBufSize + ", expected offset " + expectedOffset);
            }
            // An out-of-order chunk gets error 107 and its bytes are not written, so
            // expectedOffset stays put for a retry at the right offset.
            reply = FCCMessage.buildErrorResultMsg(getReplyBuffer(), 107, 
                    LocalizableMessage.placeMsgParams("ERROR_STRING_DATA_SEQUENCE", Long.toString(fOffset), Long.toString(expectedOffset)),
                    requestType, seqNumber);
            sendReply(reply);
        }
    }
    
    @Override
    public void sendEOF() throws ClientException
    {
        // Logs expectedOffset, which after a read is the offset just past the last byte sent.
        FCCMessage reply = FCCMessage.buildEofResultMsg(getReplyBuffer(), requestType, seqNumber);
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
            FCCLogger.trace("CLIENT: " + "EOF at offset " + expectedOffset);
        }
        sendReply(reply);
    }

    @Override
    public void sendSuccess() throws ClientException
    {
        sendReply(FCCMessage.buildSuccessResultMsg(getReplyBuffer(), requestType, seqNumber));
    }

    @Override
    public void sendError(int nError, String sMessage) throws ClientException
    {
        // Every error reply is counted in the statistics, whether or not the warning is logged.
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_WARNING_INT)
        {
            FCCLogger.warning(nError + ": " + sMessage);
        }
        FCCMessage reply = FCCMessage.buildErrorResultMsg(getReplyBuffer(), nError, sMessage, requestType, seqNumber);
        FCCStatisticsAccumulator.errorMessage();
        sendReply(reply);
    }

    @Override
    public void sendStringResult(String fileName) throws ClientException
    {
        FCCMessage reply = FCCMessage.buildStringResultMsg(getReplyBuffer(), requestType, fileName, seqNumber);
        sendReply(reply);
    }

    @Override
    public void sendStringResultUTF(String fileName) throws ClientException
    {
        FCCMessage reply = FCCMessage.buildStringResultMsgUTF(getReplyBuffer(), requestType, fileName, seqNumber);
        sendReply(reply);
    }
    
    @Override
    public void sendStatus(long lOffset, long lFileSize) throws ClientRequestException
    {
        // Updates are throttled, but the final one (offset equal to size) always goes out. For
        // example, with nextStatus 5000 and the time 4000, offset 10 of 100 is skipped, while 100
        // of 100 is sent.
        if (System.currentTimeMillis() < nextStatus && lOffset != lFileSize) return;
        FCCMessage reply = FCCMessage.buildStatusResultMsg(getReplyBuffer(), lOffset, 
                         lFileSize, requestType, seqNumber);
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
            FCCLogger.trace("CLIENT: " + "Status: " + lOffset + " of " + lFileSize + " bytes downloaded.");
        }
        FCCStatisticsAccumulator.statusMessage();
        sendReply(reply);
        // Blocks for the client's answer in the request buffer. A null result means shutdown or
        // lost sync.
        FCCMessage responseRequest = readMessage(getRequestBuffer());
        if (responseRequest == null)
        {
            throw new ClientException("ERROR_STRING_CALLBACK_FAILED");
        }
        if (responseRequest.getMsgType() != 10)
        {
            throw new ClientRequestException(600, "ERROR_STRING_CALLBACK_FAILED");
        }
        // A short action of 0 means continue. Any other value cancels the transfer with code 409.
        short action = responseRequest.getShort();
        if (action != 0)
        {
           if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
           {
                FCCLogger.trace("CLIENT: Status action: Cancel.");
           }
            throw new ClientRequestException(409, "ERROR_STRING_CANCELLED");
        }
        else
        {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
            {
                FCCLogger.trace("CLIENT: Status action: Continue.");
            }
        }
        // The next deadline counts from the previous deadline, not from now. If sending fell
        // behind, updates therefore go out back to back until the deadline passes the current time
        // again.
        nextStatus += ClientRequestProcessor.getStatusMs();
    }

    @Override
    public void sendReply(FCCMessage mReply) throws ClientException
    {
        // Replies are dropped silently after shutdown, or when the message or its buffer is null.
        if (isShutdown()) return;
        if (mReply == null) return;
        ByteBuffer reply = mReply.getByteBuffer();
        if (reply == null) return;
        // In stats, keep track of total bytes downloaded to client.
        addReplyBytes(reply.limit());
        addReply();
        FCCStatisticsAccumulator.replyMessage();
        write(reply);
    }

    @Override
    public void sendRenderCallback(short index, 
                                   int errorCode, String strResult)     
            throws ClientRequestException
    {
        // Same handshake as sendStatus, without throttling: one callback per finished render task,
        // each waiting for continue or cancel.
        FCCMessage reply = FCCMessage.buildRenderStatusMsg(getReplyBuffer(), requestType, 
                                   index, errorCode, strResult, seqNumber);
        if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
        {
            if (errorCode == 0)
            {
                FCCLogger.trace("CLIENT: " + "Status: Render file " + index + " downloaded to " + strResult);
            }
            else
            {
                FCCLogger.trace("CLIENT: " +  "Status: Render file " + index + " failed with error " + errorCode + ": " + strResult);
            }
        }
        FCCStatisticsAccumulator.statusMessage();
        sendReply(reply);
        FCCMessage responseRequest = readMessage(getRequestBuffer());
        if (responseRequest == null)
        {
            throw new ClientException("ERROR_STRING_CALLBACK_FAILED");
        }
        if (responseRequest.getMsgType() != 10)
        {
            throw new ClientRequestException(600, "ERROR_STRING_CALLBACK_FAILED");
        }
        short action = responseRequest.getShort();
        if (action != 0)
        {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
            {
                FCCLogger.trace("CLIENT: " + "Status action: Cancel.");
            }
            throw new ClientRequestException(409, "ERROR_STRING_CANCELLED");
        }
        else
        {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_TRACE_INT)
            {
                FCCLogger.trace("CLIENT: " + "Status action: Continue.");
            }
        }
    }

    @Override
    public void sendCacheInfo(int fpages, int segments, int nhashblockpages, int nextentsmb, int extents, 
            String sCacheDir, String sMmapFile, boolean bUseUTF8) throws ClientException
    {
        FCCMessage replyMsg = FCCMessage.buildCacheDataResultMsg(getReplyBuffer(), fpages, 
                segments, nhashblockpages, nextentsmb, extents, sCacheDir, sMmapFile, 
                requestType, seqNumber, bUseUTF8);
        sendReply(replyMsg);
    }
    
    @Override
    public void sendLongReply(long lFileSize) throws ClientException
    {
        sendReply(FCCMessage.buildSizeResultMsg(getReplyBuffer(), lFileSize, requestType, seqNumber));
    }

    @Override
    public void sendIntReply(int param) throws ClientException
    {
        sendReply(FCCMessage.buildFeatureCheckResultMsg(getReplyBuffer(), param, requestType, seqNumber));
    }

    @Override
    public void sendOpenReply(short hFile, long lFileSize) throws ClientException
    {
        sendReply(FCCMessage.buildHandleResultMsg(getReplyBuffer(), hFile, lFileSize, requestType, seqNumber));
    }

    @Override
    public FCCMessage getDataResultMessage(long localOffset, int iMaxBuf) throws ClientRequestException
    {
        // Always builds a read-type (3) data header, whatever the current request type is.
        return FCCMessage.buildDataResultMsg(getReplyBuffer(), localOffset, iMaxBuf, (short) 3, seqNumber);
    }
    
    @Override
    public void startStatus(long statusTime)
    {
        // Sets the first time at which sendStatus will send a progress update.
        nextStatus = statusTime;
    }
    
    @Override
    public void stopStatus()
    {
        nextStatus = Long.MAX_VALUE;
    }

    @Override
    public void processRenderWait()
           throws Exception
    {
       try
       {
          // Polls every RENDER_WAIT milliseconds until every queued task has been reported or the
          // processor shuts down.
          while(!renderingTasks.isEmpty() && !isShutdown())
          {
             if (isShutdown()) return;
             for (Iterator<BackgroundRenderTask> it = renderingTasks.iterator(); it.hasNext();)
             {
                BackgroundRenderTask brt = it.next();
                if (brt.isComplete())
                {
                   try 
                   {
                      if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINEST_INT)
                      {  
                         FCCLogger.finest("Rendering File " + brt.getRequestIndex() + " result " + brt.getResultCode() +
                                ", text '" + brt.getResultString() + "'.");
                      }
                      sendRenderCallback(brt.getRequestIndex(), brt.getResultCode(), brt.getResultString());
                   }
                   finally
                   {
                      // The task is removed even if its callback throws, so a failed callback is
                      // never retried.
                      it.remove();
                   }
                }
             }
             if (!renderingTasks.isEmpty() && !isShutdown())
             {
              Thread.sleep(RENDER_WAIT);
             }
          }
       }
       // Unexpected pipe failure
       catch(ClientException ce)
       {
          throw ce;
       }
       // Cancel processing
       catch (ClientRequestException cre) 
       {
          // On cancel, every remaining task is cancelled in the thread pool, but only when a
          // client processor is set. The queue is then cleared and an error replaces the EOF.
          for (Iterator<BackgroundRenderTask> it = renderingTasks.iterator(); it.hasNext();)
         {
            BackgroundRenderTask brt = it.next();
            if (getClientProc() != null) 
            {
               AsyncThreadPool.cancelTask(brt);
            }
         }
         renderingTasks.clear();
         sendError(cre.getErrorCode(), ExceptionCauseFinder.describeThrowable(cre));
         return;
       }
       // Reached once the queue is empty, or after shutdown, in which case sendReply drops the
       // EOF.
       sendEOF();
    }

    /**
     * Read FMS message from either a heap or direct ByteBuffer <br/>
     * @param bbMsg                ByteBuffer supplied for reading message
     * @return                     FCC message built from bytes read or null if shut down
     * @throws ClientException
     */
    protected FCCMessage readMessage(ByteBuffer bbMsg) throws ClientException
   {
        int payloadLength = 0;
        // A missing or too-small buffer is reported as OutOfMemoryError, since it means the buffer
        // could not be allocated at full size.
        if (bbMsg == null)
        {
            throw new OutOfMemoryError("Could not allocate read buffer for pipe.");
        }
        if (bbMsg.capacity() < 12)
        {
            throw new OutOfMemoryError("Pipe read ByteBuffer (" + bbMsg.capacity()
                    + " bytes) smaller than message header (" + 12
                    + " bytes).");
        }
        // Read message header first.
        bbMsg.position(0);
        bbMsg.limit(12);
        // A read may return fewer bytes than asked for. The loop depends on each read advancing
        // the buffer position, and it stops with null on shutdown.
        while (bbMsg.position() < 12 && !isShutdown())
        {
            read(bbMsg);
            if (isShutdown()) return null;
        }
        // A header that fails the sync check ends the connection, because message boundaries can
        // no longer be trusted.
        if (!FCCMessage.inSync(bbMsg))
        {
            if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_SEVERE_INT)
            {
                FCCLogger.severe(getProcessorName() + ": Synchronization error");
            }
            shutdown();
            return null;
        }
        payloadLength = FCCMessage.prePayloadLength(bbMsg);
        // Rejects a negative length, and a length that overflows int when the 12 header bytes are
        // added. For example, Integer.MAX_VALUE + 12 wraps to a negative number.
        if (payloadLength < 0 || (12 + payloadLength) < 0)
        {
            throw new ClientException("Read Message payload length (" + payloadLength + 
                        " negative or forces message size negative (" + 
                        (12 + payloadLength) + " bytes).");
        }
        if (bbMsg.capacity() < 12 + payloadLength)
        {
            throw new OutOfMemoryError("Read ByteBuffer (" + bbMsg.capacity()
                    + " bytes) smaller than message (" +
                    (12 + payloadLength) + " bytes).");
        }
        // Reading resumes at position 12 and goes until header plus payload are in the buffer.
        bbMsg.limit(12 + payloadLength);
        while (bbMsg.position() < 12 + payloadLength && !isShutdown())
        {
           read(bbMsg);
           if (isShutdown()) return null;
        }
        // Position now equals 12 plus the payload length, the number of bytes received from the
        // client.
        addBytes(bbMsg.position()); // In stats, keep track of total bytes uploaded to proxy.
        return FCCMessage.fromByteBuffer(bbMsg);
   }
    
    /**
     * Read bytes from either heap or direct ByteBuffer <br/>
     * @param bb                ByteBuffer supplied for reading message
     * @return                  Number of bytes read
     * @throws ClientException
     */
    public int read(ByteBuffer bb) throws ClientException
   {
      int nRet;
      // The request buffer is read directly by the pipe.
      if (bb == super.getRequestBuffer())
      {
         // The direct read takes no buffer argument, so it only applies when bb is the pipe's own
         // input buffer, as stored by allocateReadBuffer.
         nRet = proxyPipe.readDirect();
      }
      else 
      {
         nRet = proxyPipe.read(bb);
      }
      // A negative count is a pipe error. Raising it as ClientException makes runLoop treat it as
      // a closed connection.
      if (nRet < 0)
      {
         throw new ClientException(Pipe.errorString(nRet));
      }
      return nRet;
   }

   /**
    * Write bytes from either heap or direct ByteBuffer to pipe <br/>
    * @param bb                ByteBuffer to be used for message
    * @throws ClientException
    */
   public void write(ByteBuffer bb) throws ClientException
   {
       if (bb.limit() == bb.capacity())
       {
           bb.limit(bb.capacity());
       }
      // The reply buffer is written directly by the pipe.
      if (bb == super.getReplyBuffer())
      {
          if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINEST_INT)
          {
               FCCLogger.finest("CLIENT: Writing DirectByteBuffer message" +
                      ", offset " + bb.position() +
                      ", size "+ bb.remaining());
          }
          proxyPipe.writeDirect();
      }
      else
      {
           if (FCCLogger.getLogLevel() <= FCCLogger.LOG_LEVEL_FINEST_INT)
           {
               FCCLogger.finest("CLIENT: Writing HeapByteBuffer message" +
                         ", offset " + bb.position() +
                         ", size "+ bb.remaining());
           }
           proxyPipe.write(bb);
      }
   }
   
   /**
    * Write bytes to pipe
    * @param ba                Byte array containing bytes to be written.
    * @param offset            Offset within array of bytes to be written.
    * @param length            Number of bytes to be written.
    * @throws ClientException
    */
   public void write(byte[] ba, int offset, int length) throws ClientException
   {
      proxyPipe.write(ba, offset, length);
   }

    @Override
    public synchronized void shutdown()
    {
        // Synchronized, and returns early once shut down, so the pipe is closed and the thread
        // unregistered only once. The shut-down flag is set first so the loops checking isShutdown
        // stop.
        if (isShutdown()) return;
        super.shutdown();
        proxyPipe.disconnect();
        proxyPipe.close();
        getThreadManager().unRegisterManagedThread(this);
    }

    /**
     * Adds background render task to processor for extension callbacks.
     * @param brt               Rendering task to be added.
     * @throws ClientRequestException
     */
    @Override
    public void addDeferredRequest(BackgroundRenderTask brt) throws ClientRequestException
    {
        // Only queues the task. Its result goes to the client later, when processRenderWait
        // reports it.
        renderingTasks.add(brt);
    }

    /**
     * Gets current message sequence number.
     * @return            Current message sequence number for this RxPipeProcessor.
     */
    public short getSequenceNumber()
    {
        return seqNumber;
    }
    
    /**
     * Gets current type of request.
     * @return            Current request type for this RxPipeProcessor.
     */
    public short getRequestType()
    {
        return requestType;
    }
    
    /**
     * Gets time of last client data request
     * 
     * @return Time of last data request in milliseconds
     */
    public static long getLastClientRequestTime()
    {
       // Milliseconds since the epoch of the latest data request on any processor, or 0 if none
       // yet.
       return LAST_CLIENT_REQUEST_TIME.get();
    }
}
