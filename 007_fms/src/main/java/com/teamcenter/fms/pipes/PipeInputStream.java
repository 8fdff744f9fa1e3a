package com.teamcenter.fms.pipes;

import java.io.IOException;
import java.io.InputStream;

/**
 * The <code>PipeInputStream</code> class contains an input stream linked to a <a href=Pipe.html>pipe</a> for inter-process 
 * communication (IPC).  One process opens a pipe instance while a second process opens the connection to the existing instance.
 * <p>
 * If the pipe is in <i>byte</i> mode, the data is treated as a byte stream.  The <code>read()</code> method attempts to read
 * the requested number of bytes from the pipe.  The method returns when one or more bytes are read.
 * The <code>skip()</code> method invokes <code>read()</code> to read that number of bytes from the stream without returning the bytes.
 * <p>
 * <b>Note:</b>  When using <i>message</i> mode, all messages should be the same format, such as 
 * using preset buffer size.  Reads are assumed to be complete when read request bytes or fewer are returned.
 * <p>
 * <b>Note:</b>  In both modes, when a pipe read is attempted after reaching end-of-file, an IOException is thrown.
 * <p>
 * <b>Releasing Resources</b><br>
 * The pipe is opened and connected on demand when the stream is read.  Closing the stream only detaches it 
 * from the pipe; the pipe itself must be closed explicitly.
 */
public class PipeInputStream extends InputStream
{
    /** Used to mask high-order bits when changing from an <code>int</code> to a <code>byte</code>.
     */
    static final int   BYTE_MASK = 0xFF;

    /** The pipe linked to this stream.
     */
    private Pipe attPipe;    
 
    /**
     * Constructs a new <code>PipeInputStream</code> object given the name of the pipe and the communication mode.  
     * The mode is <b><code>true</code></b> for <i>byte</i> mode (or <b><code>false</code></b> for <i>message</i> mode).  
     * When using <i>message</i> mode, all messages should be the same format, such as using preset buffer size.  Reads are 
     * assumed to be complete when read request bytes or fewer are returned.
     * @param pipeName - name of the pipe.
     * @param byteOrMsg - pipe mode (<b><code>true</code></b> = byte, <b><code>false</code></b> = message).
     */
    public PipeInputStream(String pipeName, boolean byteOrMsg)
    {
        // Look for existing pipe with that name.
        attPipe = Pipe.fromName(pipeName, byteOrMsg);
        
        // If found, attach this InputStream to the pipe.
        if (attPipe != null)
        {
            // When no pipe has this name, attPipe stays null and every read fails with an
            // IOException rather than failing in the constructor.
            attPipe.attachInputStream(this);
        }
    }
    
    /**
     * Constructs a new <code>PipeInputStream</code> object attached to the given pipe.
     * @param pipe - <code>Pipe</code> object.
     */
   public PipeInputStream(Pipe pipe)
    {
        attPipe = pipe;
        
        if (attPipe != null)
        {
            // Attach this InputStream to the supplied pipe.
            attPipe.attachInputStream(this);
        }
    }
    
    /**
     * Closes the input stream and detaches it from the pipe.  Note that the pipe itself is not closed.
     */
    @Override
    public void close()
    {
        // Detach from the current pipe.
        if (attPipe != null)
        {
            attPipe.detachInputStream(this);
        }
        // Clearing attPipe makes later reads fail with "not attached" instead of using a pipe this
        // stream no longer belongs to, and a second close() does nothing.
        attPipe = null;
    }

    /**
     * Reads the next byte of data from the input stream.  Returns the byte as an <code>int</code> between 0 and 255.
     * @return byte (0 - 255) returned from the pipe.
     * @exception IOException
     */
    @Override
    public int read() throws IOException
    {
        // End of stream is never returned as -1, because read(byte[], int, int) throws when the
        // pipe returns zero or less.
        byte[] buff = new byte[1];
        
        read(buff); 
        
        // The mask turns a signed byte into 0..255, so 0xFF becomes 255 and not -1; without it a
        // byte would collide with the -1 end-of-stream value.
        return (int)buff[0] & BYTE_MASK;
    }

    /**
     * Reads bytes from the input pipe and places them into the requested buffer.
     * @param buf - buffer allocated to receive the incoming bytes from the pipe.
     * @return number of bytes read into the buffer from the pipe.
     * @exception IOException, IndexOutOfBoundsException
     */
    @Override
    public int read(byte[] buf) throws IOException
    {
        int status = 0;
        
        status = read(buf, 0, buf.length);
        
        return status;
    }

    /**
     * Reads one or more bytes of data from the pipe into the requested buffer.
     * @param buf - buffer allocated to receive the incoming bytes from the pipe.
     * @param bufOffset - offset in buffer where to start placing bytes read from pipe.
     * @param len - maximum number of bytes required in buffer.
     * @return actual number of bytes read from the pipe.
     * @exception IOException
     */
    @Override
    public int read(byte[] buf, int bufOffset, int len) throws IOException
    {
        int status = 0;
        
        // Make sure input buffer is large enough to contain requested length.
        if (buf.length < bufOffset+len)
        {
            throw new IndexOutOfBoundsException("Buffer length " + buf.length + " too small for " + len + " bytes of input data at offset " + bufOffset + ".");
        }
        
        if (attPipe == null)
        {
            throw new IOException("InputStream not attached to a Pipe.");
        }

        // Make sure the pipe is open.
        else if (!attPipe.isOpen())
        {
            // Open and connect happen lazily on the first read; each state is checked again after
            // the call, and the returned status is used only to build the error text.
            status = attPipe.open();
            if (!attPipe.isOpen())
            {
                throw new IOException("Pipe open failed.  Error=" + Pipe.errorString(status) + ".");            
            }
        }
        
        // Make sure the pipe is connected.
        if (!attPipe.isConnected())
        {
            status = attPipe.connect();
            if (!attPipe.isConnected())
            {
                throw new IOException("Pipe connect failed.  Error=" + Pipe.errorString(status) + ".");       
            }
        }
        
        status = attPipe.read(buf, bufOffset, len);
        
        // Zero bytes counts as a failure here, so a result below 1 always ends in an IOException
        // and never in a short or empty read.
        if (status <= 0)
        {
            throw new IOException("Pipe read failed.  Error=" + Pipe.errorString(status) + ".");       
        }
        
        return status;
    }
    
    /**
     * Skips over and discards <code>n</code> bytes of data from the input stream.
     * @param n - number of bytes to discard.
     * @return total number of bytes skipped.
     * @exception IOException
     */
    @Override
    public long skip(long n) throws IOException
    {
        long count = 0;
        long skip = n;
        int bufSize = Pipe.BUFFSIZE;
        int readCount = 0;
        
        // A negative count skips nothing, which matches the InputStream contract.
        if (skip < 0)
        {
            return 0;
        }
        
        // If fewer bytes to skip than Pipe buffer size, make the buffer the required size.
        if (skip < bufSize)
        {
            // The buffer is at most Pipe.BUFFSIZE bytes; for example skipping 10 bytes with a
            // larger BUFFSIZE uses a 10-byte buffer and a single read.
            bufSize = (int)skip;
        }
         
        byte[] buf = new byte[bufSize];    
        
        // Each pass reads whatever the pipe returns, so the loop may run several times; it ends
        // because every read returns at least 1 byte or throws.
        while (skip > 0)
        {
            if ( skip > buf.length )
            {
                readCount = read(buf);            
            }
            else
            {
                readCount = read(buf, 0, (int)skip);
            }
            
            skip -= readCount;
            count += readCount;
        }
        
        return count;
    }
}
