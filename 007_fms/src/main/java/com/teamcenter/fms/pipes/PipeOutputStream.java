package com.teamcenter.fms.pipes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The <code>PipeOutputStream</code> class contains an output stream linked to a <a href=Pipe.html>pipe</a> for inter-process 
 * communication (IPC).  One process opens a pipe instance while a second process opens the connection to the existing instance.
 * <p>
 * If the pipe is in <i>byte</i> mode, the data is treated as a byte stream.  The <code>write()</code> method attempts to write
 * the requested number of bytes to the pipe.
 * <p>
 * <b>Note:</b>  When using <i>message</i> mode, all messages should be the same format, such as 
 * using preset buffer size.  Reads are assumed to be complete when read request bytes or fewer are returned.
 * <p>
 * <b>Releasing Resources</b><br>
 * The pipe is opened and connected on demand when the stream is written.  Closing the stream only detaches it 
 * from the pipe; the pipe itself must be closed explicitly.
 */
public class PipeOutputStream extends OutputStream
{
    /** Used to mask high-order bits when changing from an <code>int</code> to a <code>byte</code>.
     */
    static final int   BYTE_MASK = 0xFF;

    /** The pipe linked to this stream.
     */
    private Pipe attPipe;

    /**
     * Constructs a new <code>PipeOutputStream</code> object given the name of the pipe and the communication mode.  
     * The mode is <b><code>true</code></b> for <i>byte</i> mode (or <b><code>false</code></b> for <i>message</i> mode).  
     * When using <i>message</i> mode, all messages should be the same format, such as using preset buffer size.  Reads are 
     * assumed to be complete when read requested bytes or fewer are returned.
     * @param pipeName - name of the pipe.
     * @param byteOrMsg - pipe mode (<b><code>true</code></b> = byte, <b><code>false</code></b> = message).
     */
    public PipeOutputStream(String pipeName, boolean byteOrMsg)
    {
        // Look for existing pipe with that name.
        attPipe = Pipe.fromName(pipeName, byteOrMsg);
        
        // If found, attach this OutputStream to the pipe.
        if (attPipe != null)
        {
            // When no pipe has this name, attPipe stays null and every write or flush throws an
            // IOException.
            attPipe.attachOutputStream(this);
        }
    }

    /**
     * Constructs a new <code>PipeOutputStream</code> object attached to the given pipe.
     * @param pipe - <code>Pipe</code> object.
     */
   public PipeOutputStream(Pipe pipe)
    {
        attPipe = pipe;
        
        if (attPipe != null)
        {
           attPipe.attachOutputStream(this);
        }
    }
    
    /**
     * Writes the specified <code>byte</code> to this output stream.
     * @param b - <code>byte</code>.
     * @exception IOException 
     */
    @Override
    public void write(int b) throws IOException
    {
        byte[] buff = new byte[1];
        // Only the low 8 bits of the int are written, as the OutputStream contract requires; for
        // example 0x1FF writes the byte 0xFF.
        buff[0] = (byte)(b & BYTE_MASK);
        
        write(buff);
    }

    /**
     * Writes a buffer of bytes to an output pipe.
     * @param b - buffer of bytes to write to the pipe.
     * @exception IOException
     */
    @Override
    public void write(byte[] b) throws IOException
    {
        write(b, 0, b.length);
    }

    /**
     * Writes bytes from a buffer to the output pipe.
     * @param buf - buffer to write to the pipe.
     * @param bufOffset - offset into buffer where to start reading bytes for writing to pipe.
     * @param len - number of bytes to write to pipe.
     * @exception IOException, IndexOutOfBoundsException
     */
    @Override
    public void write(byte[] buf, int bufOffset, int len) throws IOException
    {
        int status = 0;
        
        // Make sure input buffer is large enough to contain requested length.
        if (buf.length < bufOffset+len)
        {
            throw new IndexOutOfBoundsException("Buffer length " + buf.length + " too small for " + len + " bytes of input data at offset " + bufOffset + ".");
        }
        
        if (attPipe == null)
        {
            throw new IOException("OutputStream not attached to a Pipe.");
        }

        // Make sure the pipe is open.
        else if (!attPipe.isOpen())
        {
            // The pipe is opened and then connected on the first write; after each call the state
            // is checked again, and status only feeds the error message.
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
            
        status = attPipe.write(buf, bufOffset, len);
        
        // A result of zero or less is treated as failure; a positive result smaller than len is
        // not reported to the caller.
        if (status <= 0)
        {
            throw new IOException("Pipe write failed.  Error=" + Pipe.errorString(status) + ".");       
        }
    }

    /**
     * Closes the output stream and detaches it from the pipe.  Note that the pipe itself is not closed.
     */
    @Override
    public void close()
    {
        // Detach from the current pipe.
        if (attPipe != null)
        {
            attPipe.detachOutputStream(this);
        }
        // After close(), write and flush throw "not attached", and a second close() does nothing.
        attPipe = null;
    }

    /**
     * Flushes the output stream and forces any buffered output bytes to be written.
     * @exception IOException
     */
    @Override
    public void flush() throws IOException
    {
        // Unlike close(), flush() throws when the stream is not attached, so calling flush() after
        // close() fails.
        if (attPipe == null)
        {
            throw new IOException("OutputStream not attached to a Pipe.");
        }
        else
        {
           attPipe.flush();
        }
    }
}
