package com.teamcenter.fms.pipes;

import java.io.IOException;
import java.io.OutputStream;

/**
 * An output stream (subclass of java.io.OutputStream)
 * that writes into a pipe.
 * It is mainly for ease of integration of pipes with code that expects
 * to be provided with an output stream.
 */
public class PipeOutputStream extends OutputStream {
	
	/**
	 * Mask to get lower byte of an integer
	 */
	static final int BYTE_MASK = 0x000000FF;

	private Pipe attPipe;

	/**
	 * Creates a pipe output stream linked to the named pipe.
	 * @param pipeName      name of the pipe
	 * @param modeIsClient  Whether a client side (true), e.g. from the
	 * 			perspective of pipe setup and connection maintenance
	 */
	public PipeOutputStream(String pipeName, boolean modeIsClient) {
		// A null name lookup leaves attPipe null. Every write or flush then throws IOException
		// instead of failing at construction.
		super();
		attPipe = Pipe.fromName(pipeName, modeIsClient);
		if (attPipe != null) {
			attPipe.attachOutputStream(this);
		}
	}

	/**
	 * Creates a pipe output stream linked to the given pipe.
	 */
	public PipeOutputStream(Pipe inPipe) {
		attPipe = inPipe;
		if (attPipe != null) {
			attPipe.attachOutputStream(this);
		}
	}

	/**
	 * Writes the specified byte to this output stream.
	 * 
	 * @param intVal    the byte.
	 */
	public void write(int intVal) throws IOException {
        // convert to an array of bytes
        byte[] bytes = new byte[1];
		// keep the lower 8 bits
        bytes[0] = (byte) (BYTE_MASK & intVal);

        // then do write that array of bytes
        write(bytes);
	}
	
	/**
	 * Writes <code>b.length</code> bytes from the specified byte array
	 * to this output stream. The general contract for <code>write(b)</code>
	 * is that it should have exactly the same effect as the call
	 * <code>write(b, 0, b.length)</code>.
	 * 
	 * @param      b   the data.
	 */
	public void write(byte[] b) throws IOException {
		write(b, 0, b.length);
	}
	
	/**
	 * Writes <code>len</code> bytes from the specified byte array 
	 * starting at offset <code>off</code> to this output stream.
	 * The general contract for <code>write(b, off, len)</code> is that
	 * some of the bytes in the array <code>b</code> are written to the 
	 * output stream in order; element <code>b[off]</code> is the first
	 * byte written and <code>b[off+len-1]</code> is the last byte written
	 * by this operation.
	 *  
	 * <p> If <code>b</code> is <code>null</code>, a
	 * <code>NullPointerException</code> is thrown.
	 * 
	 * <p> If <code>off+len</code> is greater than the length of
	 * the array <code>b</code>, then an <tt>IndexOutOfBoundsException</tt>
	 * is thrown.
	 * 
	 * @param      b     the data.
	 * @param      off   the start offset in the data.
	 * @param      len   the number of bytes to write.
	 */
	public void write(byte[] b, int off, int len) throws IOException {
		// check length of output array
		if( (b.length < off+len) ) {
			// Only the upper bound is checked. A negative off or len is passed to the pipe
			// unchanged.
			throw new IndexOutOfBoundsException
				("Buffer length " + b.length +" too small for " +
							len + " bytes of input data " + "at offset " +
							off + ".");
		}

		//check attachment of this pipe stream
		if (attPipe == null) {
			throw new IOException
					("OutputStream not attached to a Pipe.");
		}
		// The first write opens and then connects the pipe. Success is judged by isOpen and
		// isConnected, and the error code is used only for the message.
		if (!attPipe.isOpen()) { //if pipe not open, open it
			int eCode = attPipe.open();
			if (!attPipe.isOpen()) {
				throw new IOException
						("Pipe open failed.  Error=" + Pipe.errorString(eCode) 
						+ ".");
			}
		}
		if (!attPipe.isConnected()) { //if pipe not connected, connect it
			int eCode = attPipe.connect();
			if (!attPipe.isConnected()) {
				throw new IOException
						("Pipe connect failed.  Error=" + Pipe.errorString(eCode) 
						+ ".");
			}
		}

		int eCode;
		eCode = attPipe.write(b, off, len);
		// Any result of zero or less throws, and a positive result is not compared with len, so a
		// partial write is not reported.
		if (eCode <= 0) {
			throw new IOException
						("Pipe read failed.  Error=" +
						Pipe.errorString(eCode) + ".");
		}
	}

	/**
	 * Closes this output stream and detaches it from its pipe.
	 */
	public void close() {
		// Closing twice, or closing an unattached stream, does nothing. After close every write or
		// flush throws "not attached".
		if (attPipe == null) {
			return;
		}
		attPipe.detachOutputStream(this);
		attPipe = null;
	}
	
	/**
	 * Flushes the attached pipe.
	 */
	public void flush() throws IOException {
		//check attachment of this pipe stream
		if (attPipe == null) {
			// Unlike close, flush on a detached stream throws rather than returning quietly.
			throw new IOException
					("OutputStream not attached to a Pipe.");
		}
		attPipe.flush();
	}
}
