package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.fms.util.threads.BaseProcessor;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;
import com.teamcenter.net.TcModelEventManagerApp;
import com.teamcenter.net.commservice.util.TCCSException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.TCCSPipeIOException;
import com.teamcenter.net.commservice.util.TCCSRequestException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.Locale;

/**
 * The ReplyHandler sends replies to the Client. In addition, there is some
 * sequencing logic to detect problems in the pipe. There are several
 * subclasses that handle differing requests.
 */

public abstract class TcMEMReplyHandler extends BaseProcessor
{
    /** Maximum buffer size. */
    abstract public int getMaxBufferSize();

    /**
     * Allocate a ByteBuffer that will be used for reading the request.
     */
    abstract public ByteBuffer allocateReadBuffer();

    /**
     * Allocate a ByteBuffer that will be used for writing the reply.
     */
    abstract public ByteBuffer allocateWriteBuffer();

    /**
     * Read a request from the pipe. Read until the ByteBuffer is full.
     */
    abstract public int read(ByteBuffer bb) throws TCCSPipeIOException;

    /**
     * Write the ByteBuffer to the pipe. Write only the bytes from position to
     * limit.
     */
    abstract public void write(ByteBuffer bb) throws TCCSPipeIOException;

    /**
     * Write a byte array to a pipe. Where offset is the initial offset in the
     * array, and size is the number of bytes to write to the pipe.
     */
    abstract public void write(byte[] data, int offset, int size)
            throws TCCSPipeIOException;

    /** Percentage of data read on an outstanding request. */
    static final int PERCENT_BASE = 100;

    /** Processor that handles requests for this reply. */
    private TcMEMRequestProcessor memCrp = null;

    /** Request type being processed by this reply. */
    private short requestType;

    /* Sequence number expected for the next decoded request. */
    private short seqNumber = 0;

    /** Next expected offset for incremental updates. */
    private long expectedOffset;

    /** Read buffer for requests. */
    private ByteBuffer bbRequest = null;

    /** Write buffer for replies. */
    private ByteBuffer bbReply = null;

    /** Read/Write buffer for incremental I/O. */
    private ByteBuffer bbData = null;

    /** Replies sent on this Handler. */
    private long replies;

    /** Bytes sent on this Handler. */
    private long replyBytes;

    /**
     * Next status time for a GetTC(EasyLink)Data request. Holds Long.MAX_VALUE
     * if status is not enabled for this request.
     */
    private long nextStatus;

    /** Total count of requests received. */
    private long totalMsgs = 0;

    /** Total bytes received. */
    private long totalBytes = 0;

    /** True if this request was referred for GetTCData. */
    private boolean referred;

    /** Mode of pipe usage for duration of request processing */
    private int pipeMode;

    /**
     * Pipe modes passed to setPipeMode; wipeOutStreamingData acts only on MODE_DURING_STREAMING.
     */
    public static final int MODE_NEUTRAL = 0;
    public static final int MODE_DURING_STREAMING = 1;
    public static final int MODE_EOF_RECEIVED = 2;
    public static final int MODE_CLIENT_WAITING = 3;

    // locale of client issuing this request
    private Locale requestLocale = Locale.getDefault();

    // logger for this class
    private static TCCSMLDLog tcmemLogger = TCCSLogFactory
            .getLog(TcMEMReplyHandler.class);

    /**
     * Create a new ReplyHandler.
     * 
     * @param aName
     *            - name of the handler
     * @param mgr
     *            - thread manager of the handler
     * @param crp
     *            - Request processor that handles requests for this reply.
     */
    public TcMEMReplyHandler(String aName, InterfaceThreadManager mgr,
            TcMEMRequestProcessor crp)
    {
        super(aName, mgr);
        memCrp = crp;
        replies = 0;
        replyBytes = 0;
        pipeMode = MODE_NEUTRAL;
    }

    /**
     * This is the main function of the ReplyHandler. It reads a Request from the
     * Client, processes the Request and replies to the Client.
     */
    final public void runInternal()
    {
        boolean bMonitor = true;
        // Test for shutdown is here in case the ReplyProcessor is
        // directly shutdown before it starts.
        if (super.isShutdown())
        {
            return;
        }

        if (tcmemLogger.isInfo())
        {
            tcmemLogger.info(Thread.currentThread().getName() + " starting...");
        }

        // Allocate the buffers needed when processing requests
        bbRequest = allocateReadBuffer();
        bbReply = allocateWriteBuffer();
        // The data buffer for incremental I/O has a fixed size of 8 * 1024 * 2 = 16384 bytes.
        bbData = ByteBuffer.allocate(8 * 1024 * 2);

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

        FCCMessage mRequest = null;

        while (!super.isShutdown())
        {
            try
            {
                // Read a complete message from the pipe
                if (tcmemLogger.isDebug())
                {
                    tcmemLogger.debug(getProcessorName() + " reading message.");
                }
                mRequest = readMessage(bbRequest);
                if (mRequest != null)
                {
                    totalMsgs++;

                    // Check for a valid number in the sequence.
                    seqNumber = checkSequence(mRequest, seqNumber);

                    // Validate buffer contents.
                    if (mRequest.isValid(seqNumber))
                    {
                        requestType = mRequest.getMsgType();
                        try
                        {
                        	// The request processor may write one or more replies through this
                        	// handler; a TCCSRequestException becomes an error reply and the loop
                        	// goes on to the next request.
                        	memCrp.processRequest(mRequest, this);
                        }
						catch (TCCSRequestException cre)
                        {
                        	StringWriter sw = new StringWriter();
                        	cre.printStackTrace(new PrintWriter(sw));
                        	System.out.println(sw.toString());

                        	if (tcmemLogger.isDebug())
                        	{
                        		tcmemLogger.debug("\nException occurred:\n\t" + sw);
                        	}

							sendError(cre.getErrorCode(), cre.getMessage(),
                                    bMonitor);
                        }
                    }
                    else
                    {
                        String msg = TcModelEventManagerApp.getLocaliser()
                                .getMessage(
                                        TCCSRequestException
                                                .getMsgId(106));

                        // Message 106 reports a request that failed isValid for the expected
                        // sequence number; the connection stays open.
                        sendError(106, msg, bMonitor);
                    }

                    mRequest = null;
                    // The read buffer is cleared so the next readMessage starts from an empty
                    // buffer.
                    bbRequest.clear();

                    // The sequence number advances once per message read, including messages that
                    // failed validation, so replies to the next request carry the next number.
                    seqNumber++;
                }
                else
                {
                    // No message could be read, stop processing
                    break;
                }
            }
            catch (TCCSException e)
            {
                if (!super.isShutdown())
                {
                    if (tcmemLogger.isInfo())
                    {
                        tcmemLogger.info(super.getProcessorName()
                                + " connection closed.");
                    }
                }
                // A pipe or service exception is taken to mean the client connection closed; the
                // handler shuts down and the loop exits.
                shutdown();
            }
            catch (Exception e)
            {
            	if (!super.isShutdown())
                {
                    e.printStackTrace();
                    if (tcmemLogger.isFatal())
                    	tcmemLogger.fatal(super.getProcessorName(), e);
                }
                shutdown();
            }
            catch (Throwable er)
            {
                if (!super.isShutdown())
                {
                    er.printStackTrace();
                    if (tcmemLogger.isFatal())
                        tcmemLogger.fatal(super.getProcessorName()
                                + ": internal error", er);
                }
                shutdown();
            }
        }
        // The handler shuts down and tells its request processor it has exited, whether the loop
        // ended by shutdown, a null message or an exception.
        shutdown();
        memCrp.replyHandlerExit(this);
        if (tcmemLogger.isInfo())
        {
            tcmemLogger.info(Thread.currentThread().getName() + " is shutdown.");
        }
    }

    /**
     * Read a message into the local ByteBuffer. Validate and convert the message
     * to an FCCMessage.
     * @throws TCCSPipeIOException 
     */
    final protected FCCMessage readMessage(ByteBuffer bbMsg) throws TCCSPipeIOException
    {
        int payloadLength = 0;
        if (bbMsg == null)
        {
            throw new OutOfMemoryError("Could not allocate read buffer for pipe.");
        }
        // The buffer must hold at least the fixed 12-byte header before any payload can be read.
        if (bbMsg.capacity() < 12)
        {
            throw new OutOfMemoryError(
                    "Pipe read ByteBuffer (" + bbMsg.capacity()
                            + " bytes) smaller than message header ("
                            + 12 + " bytes).");
        }
        // Each message is read into the buffer from offset 0, so the header always starts at the
        // buffer's first byte.
        bbMsg.position(0);
        bbMsg.limit(12);
        // Reads repeat until all 12 header bytes are in, since one read may return only part of
        // the header; a shutdown during the wait ends the read with null instead of a partial
        // message.
        while (bbMsg.position() < 12 && !super.isShutdown())
        {
            read(bbMsg);
            if (super.isShutdown())
            {
                return null;
            }
        }

        // An out-of-sync header means the message boundaries in the pipe are no longer known, so
        // the handler shuts down rather than trying to read further messages.
        if (!FCCMessage.inSync(bbMsg))
        {
            if (tcmemLogger.isFatal())
                tcmemLogger.fatal(super.getProcessorName() + ": Synchronization error");
            shutdown();
            return null;
        }
        payloadLength = FCCMessage.prePayloadLength(bbMsg);
        // The second test catches int overflow: a payload length near Integer.MAX_VALUE makes 12 +
        // payloadLength wrap to a negative number.
        if (payloadLength < 0 || 12 + payloadLength < 0)
        {
            throw new TCCSPipeIOException("Read Message payload length (" + payloadLength
                    + " negative or forces message size negative ("
                    + (12 + payloadLength) + " bytes).");
        }

        // Buffer size is okay, read the message
        if (bbMsg.capacity() < 12 + payloadLength)
        {
            throw new OutOfMemoryError("Read ByteBuffer (" + bbMsg.capacity()
                    + " bytes) smaller than message (" + (12 + payloadLength)
                    + " bytes).");
        }
        // The position stays at 12, so this loop reads only the payload, appended after the header
        // already in the buffer.
        bbMsg.limit(12 + payloadLength);
        while (bbMsg.position() < 12 + payloadLength
                && !super.isShutdown())
        {
            read(bbMsg);
            if (super.isShutdown())
            {
                return null;
            }
        }
        // The position now equals the header plus payload length, so it counts the full message
        // size.
        totalBytes += bbMsg.position();
        return FCCMessage.fromByteBuffer(bbMsg);
    }

    /**
     * Send a reply to the client. If msg is not null, write its bytes to the
     * client.
     */
    final public void sendReply(final FCCMessage msg, Boolean bMonitor) throws TCCSPipeIOException
    {
        if (msg == null) return; // no message

        final ByteBuffer reply = msg.getByteBuffer();
        if (reply == null)
        {
            return;
        }
        // The reply counters use the buffer limit as the byte count of the message sent.
        replyBytes += reply.limit();
        replies++;

        if (!bMonitor)
        {
            write(reply);
        }
        else
        {
        	// When monitoring is on, the write time is recorded as "clientTime"; finally pops that
        	// entry even if the write throws.
        	TcModelEventManagerApp.getMonitorDataWrapper().push("clientTime");

            try
            {
                write(reply);
            }
            finally
            {
            	TcModelEventManagerApp.getMonitorDataWrapper().pop("clientTime");
            }
        }
    }

    /**
     * Reply to the Client with an error message. The error message is logged
     * For debugging purposes. The error and error msg are sent back across the
     * outgoing pipe.
     */
    final public void sendError(int nError, String sMessage, Boolean bMonitor) throws TCCSPipeIOException
    {
        if (tcmemLogger.isWarn())
            tcmemLogger.warn(nError + ": " + sMessage);
        // The error reply is built in the shared reply buffer and tagged with the current request
        // type and sequence number.
        FCCMessage reply = FCCMessage.buildErrorResultMsg(bbReply, nError,
                sMessage, requestType, seqNumber);
        sendReply(reply, bMonitor);
    }

    public void sendStringResult(String strMsg) throws TCCSPipeIOException
    {
        FCCMessage reply = FCCMessage.buildStringResultMsg(bbReply, requestType,
                strMsg, seqNumber);
        sendReply(reply, false);
    }

    /** Send an end-of-file reply back to the client. */
    final public void sendEOF(Boolean bMonitor) throws TCCSPipeIOException
    {
    	FCCMessage reply = FCCMessage.buildEofResultMsg(bbReply,
                requestType, seqNumber);

        if (tcmemLogger.isDebug())
            tcmemLogger.debug("EOF at offset " + expectedOffset);

        sendReply(reply, bMonitor);
    }

    /** Get the current sequence number for this Handler. */
    final public short getSequenceNumber()
    {
        return seqNumber;
    }

    /** Get the current read message type. */
    final public short getRequestType()
    {
        return requestType;
    }

    /** Close the ReplyProcessor, removing it from the ThreadManager. */
    @Override
    public void shutdown()
    {
        super.shutdown();
    }

    /**
     * Return the status of the ReplyHandler as a printable string.
     *
     */
    @Override
    public final String getStatus()
    {
        return super.getProcessorName() + " status\n  " + totalMsgs
                + " requests totalling " + totalBytes + " bytes\n  " + replies
                + " replies totalling " + replyBytes + " bytes\n  "
                + "Shutdown is " + super.isShutdown();
    }

    /**
     * Ensure that the internal ByteBuffer used to write replies uses the passed
     * value.
     */
    final public void setReplyBuffer(ByteBuffer buffer)
    {
        bbReply = buffer;
    }

    /** Return the internal ByteBuffer used to write replies to the Client. */
    final public ByteBuffer getReplyBuffer()
    {
        return bbReply;
    }

    /**
     * Ensure that the internal ByteBuffer used to read requests uses the passed
     * value.
     */
    final public void setRequestBuffer(ByteBuffer buffer)
    {
        bbRequest = buffer;
    }

    /** Return the internal ByteBuffer used to read requests from the Client. */
    final public ByteBuffer getRequestBuffer()
    {
        return bbRequest;
    }

    final public ByteBuffer getDataBuffer()
    {
        return bbData;
    }

    /**
     * Sequence check for the current message. No check is done; the passed
     * sequence number is returned unchanged.
     */
    final protected short checkSequence(FCCMessage fm, short sequenceNumber)
    {
        return sequenceNumber;
    }

    /** Set the flag that indicates a GetTC(EasyLink)Data was referred. */
    final public void setReferred(boolean b)
    {
        referred = b;
    }

    /** Return true if the processing GetTC(EasyLink)Data was referred. */
    final public boolean wasReferred()
    {
        return referred;
    }

    /** Enable periodic status replies. */
    final public void startStatus(long statusTime)
    {
        nextStatus = statusTime;
    }

    /** Disable periodic status replies. */
    final public void stopStatus()
    {
        // Long.MAX_VALUE marks status replies as disabled; getStatusTime returns it until
        // startStatus sets a real time.
        nextStatus = Long.MAX_VALUE;
    }

    /** Return the next time that a status message should be sent back to the client */
    final public long getStatusTime()
    {
        return nextStatus;
    }

    /** Read a ByteBuffer from the pipe as data. */
    final public FCCMessage readMessageAsData(Boolean bMonitor) throws TCCSPipeIOException
    {
        FCCMessage mRequest = null;
        if (!bMonitor)
        {
            mRequest = readMessage(bbRequest);
        }
        else
        {
        	TcModelEventManagerApp.getMonitorDataWrapper().push("clientTime");

            try
            {
                mRequest = readMessage(bbRequest);
            }
            finally
            {
            	TcModelEventManagerApp.getMonitorDataWrapper().pop("clientTime");
            }
        }

        // Sequence number does not decrement during client update
        totalMsgs++;
        // If readMessage returns null the sequence number still advances, and the caller receives
        // null.
        seqNumber = checkSequence(mRequest, seqNumber);

        // Increment sequence number. Matches the behavior of the runInternal()
        // method, above.
        seqNumber++;
        return mRequest;
    }

    final public void clearRequest()
    {
        bbRequest.clear();
    }

    /**
     * Return the RequestProcessor that feeds this reply on the same multiplexed
     * pipe.
     */
    final public TcMEMRequestProcessor getRequestProcessor()
    {
        return memCrp;
    }

    /** Set mode of pipe usage */
    final public void setPipeMode(int mode)
    {
        pipeMode = mode;
    }

    /**
     * Method used to return the request locale (or the application locale if no
     * request locale present)
     */
    public Locale getRequestLocale()
    {
        return requestLocale;
    }

    /** Set the new locale to use while processing the request */
    public void setRequestLocale(Locale locale)
    {
        requestLocale = locale;
    }

    /** Read and discard any streaming data messages */
    final public void wipeOutStreamingData() throws TCCSPipeIOException
    {
        FCCMessage msg;
        if (pipeMode == MODE_DURING_STREAMING)
        {
            do
            {
                msg = readMessageAsData(true);
            }
            while (msg.getTypeID() != 2);
        }
    }
}
