/*
 * Adapts one accepted client pipe to the reply-handler framework: the acceptor builds it with the
 * connected pipe and a shared request processor, and the inherited handler drives the allocate,
 * read and write calls. Buffers are fetched lazily. The pipe's direct input and output buffers are
 * preferred, with heap buffers of the pipe's maximum size as the fallback. Reads and writes choose
 * the pipe's direct or copying call by whether the buffer passed in is the cached one. Shutdown
 * closes the pipe and clears both cached buffers.
 */
package com.teamcenter.net.tcserverproxy;

import com.teamcenter.fms.pipes.Pipe;
import com.teamcenter.fms.util.threads.InterfaceThreadManager;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.commservice.util.TCCSPipeIOException;

import java.nio.ByteBuffer;

//==================================================
/**
 * Pipe processor class for TSP.
 */
public class TSPPRxPipeProcessor extends TSPReplyHandler
{
	private volatile Pipe proxyPipe = null;
	/**
	 * Set only while a read is running; volatile so shutdown, which can run on a different thread
	 * from read, sees whether a read is under way.
	 */
	private volatile boolean bReading;
    protected static final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(TSPPRxPipeProcessor.class);

	/**
	 * The no-argument constructor always throws, so every instance must be built with a name,
	 * manager, pipe and request processor.
	 */
	@SuppressWarnings("unused")
	private TSPPRxPipeProcessor()
	{
		super("", null, null);
		
		throw new Error("Cannot instatiate RxPipeProcessor() without required parameters");
	}

	public TSPPRxPipeProcessor(String name, InterfaceThreadManager mgr, Pipe pipe, TSPRequestProcessor crp)
	{
		super(name, mgr, crp);
		
		proxyPipe = pipe;
		bReading = false;
	}
	
	@Override
	public int getMaxBufferSize()
	{
		return Pipe.getMaxBufferSize();
	}
	
	@Override
	public ByteBuffer allocateReadBuffer()
    {      
		// With no pipe nothing is allocated, and whatever buffer the superclass holds, possibly
		// null, is returned.
		if( proxyPipe != null )
		{
			// Once cached, the same buffer is returned on every call until shutdown clears it.
			if( super.getRequestBuffer() == null )
			{
				super.setRequestBuffer( proxyPipe.getDirectInputBuf() );
			}

			// If we don't have a request buffer, use a regular byte buffer.
	        if( super.getRequestBuffer() == null )
	        {
	        	super.setRequestBuffer( ByteBuffer.allocate( Pipe.getMaxBufferSize() ) );
	        }
		}

        return super.getRequestBuffer();
    }

    @Override
    public ByteBuffer allocateWriteBuffer()
    {
    	if( proxyPipe != null )
		{
    		if( super.getReplyBuffer() == null )
    		{
    			super.setReplyBuffer( proxyPipe.getDirectOutputBuf() );
    		}

			// If we don't have a reply buffer, use a regular byte buffer.
	        if( super.getReplyBuffer() == null )
	        {
	        	super.setReplyBuffer( ByteBuffer.allocate( Pipe.getMaxBufferSize() ) );
	        }
		}

        return super.getReplyBuffer();
    }
    
	@Override
	public int read(ByteBuffer buffer) throws TCCSPipeIOException
	{
		int nRet;
		
		bReading = true;
		
		// Identity check: only the cached request buffer, which may be the pipe's own direct
		// buffer, goes through readDirect, which takes no buffer argument; any other buffer is
		// filled by a copying read.
		if( buffer == super.getRequestBuffer() )
		{
			if( TCCS_LOGGER.isDebug() )
			{
				TCCS_LOGGER.debug( "Reading DirectByteBuffer message, offset " + buffer.position() + ", size " + buffer.remaining() );
			}
			
			nRet = proxyPipe.readDirect();
		}
		else
		{
			if( TCCS_LOGGER.isDebug() )
			{
				TCCS_LOGGER.debug( "Reading HeapByteBuffer message, offset " + buffer.position() + ", size " + buffer.remaining() );
			}
			
			nRet = proxyPipe.read(buffer);
		}

		bReading = false;
		
		// A negative count is a pipe error code and becomes an exception carrying the pipe's text
		// for it; zero is returned as a normal result.
		if( nRet < 0 )
		{
			throw new TCCSPipeIOException( Pipe.errorString(nRet) );
		}
		else if( TCCS_LOGGER.isDebug() )
		{
			TCCS_LOGGER.debug( "Read " + nRet + " bytes.");		
		}
		
		return nRet;
	}

	@Override
	public void write(ByteBuffer buffer) throws TCCSPipeIOException
	{
		if( buffer.limit() == buffer.capacity() )
		{
			buffer.limit( buffer.capacity() );
		}
		
		// Same identity rule as read: the cached reply buffer is sent with writeDirect, any other
		// buffer with a copying write.
		if( buffer == super.getReplyBuffer() )
		{
			if( TCCS_LOGGER.isDebug() )
			{
				TCCS_LOGGER.debug( "Writing DirectByteBuffer message, offset " + buffer.position() + ", size " + buffer.remaining() );
			}
			
			proxyPipe.writeDirect();
		}
		else
		{
			if( TCCS_LOGGER.isDebug() )
			{
				TCCS_LOGGER.debug( "Writing HeapByteBuffer message, offset " + buffer.position() + ", size " + buffer.remaining() );
			}

			proxyPipe.write(buffer);
		}
	}

	@Override
	public void write(byte[] bytes, int offset, int length) throws TCCSPipeIOException
	{
		proxyPipe.write( bytes, offset, length );
	}
	

	@Override
	public synchronized void shutdown()
	{
		super.shutdown();
		
		if( proxyPipe != null )
		{
			// If a read is in progress when shutdown starts, a 12-byte zero-filled message is
			// written to the pipe before it is disconnected and closed.
			if( bReading )
			{
				ByteBuffer bbTrash = ByteBuffer.allocate(12);  // just a short msg

				for(int i=0;i<bbTrash.capacity();i++){
					bbTrash.put((byte)0);
				}
				
				// flip sets the limit to 12 and the position to 0, so the whole message is
				// written.
				bbTrash.flip();
				proxyPipe.write(bbTrash);
			}
			
			proxyPipe.disconnect();
			proxyPipe.close();
		}

		// Reset the buffers...
		super.setRequestBuffer(null);
		super.setReplyBuffer( null );
	}
}
