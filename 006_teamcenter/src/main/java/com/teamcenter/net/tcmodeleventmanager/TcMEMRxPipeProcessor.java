package com.teamcenter.net.tcmodeleventmanager;

import com.teamcenter.fms.pipes.Pipe;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.TCCSPipeIOException;

import java.nio.ByteBuffer;

/**
* This class is an implementation of TcMEMReplyHandler that uses Pipe for message passing.
*/

public class TcMEMRxPipeProcessor extends TcMEMReplyHandler
{
    /** Pipe tcmemPipe supporting this reply handler. */
    private volatile Pipe tcmemPipe = null;
    
    /** Flag to indicate thread waiting on Pipe.read(). */
    private volatile boolean bReading;

    /** logger used by TcMEMRxPipeProcessor class */
    private static TCCSMLDLog tcmemLogger = TCCSLogFactory.getLog(TcMEMRxPipeProcessor.class);
    
        /**
        * Constructs a pipe-based message reply handler.
        * @param aName the name to give to this Reply Handler (and the worker thread which runs it).
        * @param mgr the Interface Thread manager which managers the handler threads.
        * @param pipe The pipe interface instance providing methods for reading/writing data
        * @param crp the request processor handling the requests
        */
        public TcMEMRxPipeProcessor(String aName, InterfaceThreadManager mgr, Pipe pipe, 
                                   TcMEMRequestProcessor crp) 
        {
            // The pipe is stored after the superclass constructor has run, so it is null during
            // that constructor.
            super(aName, mgr, crp);
            this.tcmemPipe = pipe;
            bReading = false;
        }
          
        /**
         * Returns the maximum size returned by a call to read(),
         * or zero if unknown.
         */
        @Override
        public final int getMaxBufferSize() 
        {
            return Pipe.getMaxBufferSize();
        }

        /**
         * Returns the ByteBuffer to be used as the read buffer of
         * the pipe.
         */
        @Override
        public final ByteBuffer allocateReadBuffer() 
        {
            // The pipe's direct buffer is preferred, with a heap buffer of the pipe's maximum size
            // as fallback. With no pipe, whatever buffer is already set is returned unchanged.
            if (tcmemPipe != null) 
            {
                if (super.getRequestBuffer() == null) 
                {
                    super.setRequestBuffer(tcmemPipe.getDirectInputBuf());
                }
                
                if (super.getRequestBuffer() == null) 
                {
                    super.setRequestBuffer(ByteBuffer.allocate(Pipe.getMaxBufferSize()));                    
                }
            }
            return super.getRequestBuffer();
        }

        /**
         * Returns the ByteBuffer to be used as the write buffer of
         * the pipe.
         */
        @Override
        public final ByteBuffer allocateWriteBuffer() 
        {
            if (tcmemPipe != null) 
            {
                if (super.getReplyBuffer() == null) 
                {
                    super.setReplyBuffer(tcmemPipe.getDirectOutputBuf());
                }
				
                if (super.getReplyBuffer() == null) 
                {
                    super.setReplyBuffer(ByteBuffer.allocate(Pipe.getMaxBufferSize()));                   
                }
            }
            return super.getReplyBuffer();
        }

        /**
        * Reads data from the pipe, filling the given ByteBuffer.
        */
        @Override
        public final int read(ByteBuffer bb) throws TCCSPipeIOException 
        {
            int nRet; 
            // This flag tells shutdown that a thread may be blocked in a read and needs waking.
            bReading = true;
            // Buffer identity selects the transfer: the cached request buffer uses the pipe's
            // direct read, and any other buffer is read by copy.
            if (bb == super.getRequestBuffer()) 
            {
                if (tcmemLogger.isDebug()) 
                {
                    tcmemLogger.debug("Reading DirectByteBuffer message, offset " + bb.position() + ", size " + bb.remaining());
                }
                nRet = tcmemPipe.readDirect();
            }
            else 
            {
                if (tcmemLogger.isDebug()) 
                {
                    tcmemLogger.debug("Reading HeapByteBuffer message, offset " + bb.position() + ", size " + bb.remaining());
                }
                nRet = tcmemPipe.read(bb);
            }                
            bReading = false;
            // A negative count is a pipe error code, which is turned into its message and thrown.
            if(nRet<0) 
                throw new TCCSPipeIOException(Pipe.errorString(nRet));
            if (tcmemLogger.isDebug()) 
            {
                tcmemLogger.debug("Read " + nRet + " bytes.");
            }
            return nRet;
        }

        /**
        * Write the given ByteBuffer data to the pipe.
        * The reply buffer is written with writeDirect, any other buffer with write.
        */
        @Override
        public final void write(ByteBuffer bb) throws TCCSPipeIOException 
        {
            if (bb.limit() == bb.capacity()) 
            {
                bb.limit(bb.capacity());
            }
            // The reply buffer is written through the pipe's direct output, which does not take
            // the buffer argument, so only buffers that came from allocateWriteBuffer can be
            // written this way.
            if (bb == super.getReplyBuffer()) 
            {
                if (tcmemLogger.isDebug()) 
                {
                    tcmemLogger.debug("Writing DirectByteBuffer message, offset " + bb.position() + ", size " + bb.remaining());
                }
                tcmemPipe.writeDirect();
            }
            else 
            {
                if (tcmemLogger.isDebug()) 
                {
                    tcmemLogger.debug("Writing HeapByteBuffer message, offset " + bb.position() + ", size " + bb.remaining());
                }
                tcmemPipe.write(bb);
            }
        }

        /**
        * Write the given byte array data to the pipe.
        */
        @Override
        public final void write(byte[] ba, int offset, int length) throws TCCSPipeIOException 
        {
            tcmemPipe.write(ba,offset, length);
        }

        /**
        * Releases resources used by this object.
        */
        @Override
        public synchronized void shutdown() 
        {
            super.shutdown();
            if (tcmemPipe != null) {
                if (bReading) 
                {
                    // write a zeroed message header to release the waiting reader
                    ByteBuffer bbTrash = ByteBuffer.allocate(12);
                    for (int i = 0; i < bbTrash.capacity(); i++)
                        bbTrash.put((byte) 0);
                    bbTrash.flip();
                    tcmemPipe.write(bbTrash);
                }
                tcmemPipe.disconnect();
                tcmemPipe.close();
            }
            // The buffers are cleared after closing the pipe, so a later allocate call on this
            // handler falls back to null when no pipe is left.
            super.setRequestBuffer(null);
            super.setReplyBuffer(null);
        }
}
