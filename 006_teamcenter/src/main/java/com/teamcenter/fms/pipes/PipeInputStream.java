package com.teamcenter.fms.pipes;

import java.io.IOException;
import java.io.InputStream;

/**
 * Description:
 * 
 * PipeInputStream implements an input stream that reads from a Pipe.
 * It is mainly for ease of integration of pipes with code that expects
 * to be provided with an input stream to read from.
 * A PipeInputStream object must be attached to a pipe by using either the
 * constructor that specifies the pipe's name, or the one that specifies the
 * Pipe object itself. Failing to do so will result in an IOException being
 * thrown.
 */
public class PipeInputStream extends InputStream {
	
	/**
	 * Mask to get lower byte of an integer
	 */
	static final int BYTE_MASK = 0x000000FF;

	private Pipe attPipe;

	/**
	 * Creates a pipe input stream linked to the pipe with the given name,
	 * in the given (client/server) mode.
	 */
	public PipeInputStream(String pipeName, boolean modeIsClient) {
		attPipe = Pipe.fromName(pipeName, modeIsClient);
		if (attPipe != null) {
			attPipe.attachInputStream(this);
		}
	}

	/**
	 * Creates a pipe input stream linked to the given pipe.
	 */
	public PipeInputStream(Pipe inPipe) {
		attPipe = inPipe;
		if (attPipe != null) {
			attPipe.attachInputStream(this);
		}
	}


	/**
	 * Closes this input stream and detaches it from its pipe.
	 */
	public void close() {
		if (attPipe == null) {
			return;
		}
		attPipe.detachInputStream(this);
		attPipe = null;
	}

	/**
	 * Reads the next byte of data from this PipeInputStream.  The value
	 * byte is returned as an <code>int</code> in the range
	 * <code>0</code> to <code>255</code>.
	 * 
	 * @return the next byte of data.
	 */
	public int read() throws IOException {
		// get our byte array in
		byte[] inBytes = new byte[1];
		// The return value is ignored. A zero or negative pipe read already throws inside
		// read(byte[], int, int), so inBytes[0] is filled when this returns.
		read(inBytes);

		// convert to an Int
		int intVal = (int)inBytes[0] & BYTE_MASK;

		// return
		return intVal;
	}
	
	/**
	 * Reads some number of bytes from the input stream and stores
	 * them into the buffer array <code>b</code>.
	 * The number of bytes actually read is returned as an integer.
	 * This method blocks until input data is
	 * available.
	 * 
	 * <p> If <code>b</code> is <code>null</code>,
	 * a <code>NullPointerException</code> is thrown.
	 *
	 */
	public int read(byte[] b) throws IOException {
		// A null b throws NullPointerException here, before any pipe check.
		return read(b, 0, b.length);
	}

	/**
	 * Reads up to <code>len</code> bytes of data from this PipeInputStream 
	 * into an array of bytes.  This method blocks until some
	 * input is available.
	 * 
	 * <p> The first <code>byte</code> read is stored into element 
	 * <code>b[off]</code>, the next one into <code>b[off+1]</code>,
	 * and so on. The number of bytes read is, at most, equal to 
	 * <code>len</code>.
	 * 
	 * <p> If <code>b</code> is <code>null</code>, 
	 * a <code>NullPointerException</code> is thrown.
	 * 
	 * <p> If <code>off+len</code> is greater than the length of the
	 * array <code>b</code>, then an <code>IndexOutOfBoundsException</code>
	 * is thrown. If the pipe cannot be opened, connected or read from,
	 * an <code>IOException</code> is thrown.
	 * 
	 * @param      b     the buffer into which the data is read.
	 * @param      off   the start offset in array <code>b</code>
	 *                   at which the data is written.
	 * @param      len   the maximum number of bytes to read.
	 * @return     the number of bytes read.
	 */
	public int read(byte[] b, int off, int len) throws IOException {
		// check length of input array
		if( (b.length < off+len) ) {
			// Only the upper bound is checked. A negative off or len is passed through to the
			// pipe.
			throw new IndexOutOfBoundsException
				("Buffer length " + b.length +" too small for " +
							len + " bytes of input data " + "at offset " +
							off + ".");
		}
			
		//check attachment of this pipe stream
		if (attPipe == null) {
			throw new IOException
					("InputStream not attached to a Pipe.");
		}
		// The pipe is opened and connected lazily on the first read. Failure is detected by
		// re-querying the state rather than from the returned code, which only supplies the
		// message text.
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

		int eCode =0;
		eCode = attPipe.read(b, off, len);
		// A result of zero or less is treated as failure and thrown, so callers never see 0 or -1
		// returned as a count.
		if (eCode <= 0) {
			throw new IOException
						("Pipe read failed.  Error=" +
						Pipe.errorString(eCode) + ".");
		}
			
		// return number of bytes we got
		return eCode;
	}
	
	
	/**
	 * Skips over and discards <code>n</code> bytes of data from this 
	 * input stream by reading them.  If <code>n</code> is negative,
	 * nothing is skipped and <code>0</code> is returned.
	 * 
	 * @param n      the number of bytes to be skipped.
	 * @return       the actual number of bytes skipped.
	 */
	public long skip(long n) throws IOException {
		long totalSkipped = 0;
		
		if (n < 0) return 0;
		
		// The scratch buffer is at most Pipe.BUFFSIZE bytes. A smaller n shrinks it, so skip(10)
		// allocates only 10 bytes.
		int skipBuffSize = Pipe.BUFFSIZE;
		if (n < skipBuffSize) {
			skipBuffSize = (int)n;
		}
		byte[] skipBuffer = new byte[skipBuffSize];
		
		while (n > 0) {
			int skipped;
			// Each full-buffer read may return fewer bytes than the buffer holds. n is decreased
			// by the actual count, so the loop continues until exactly n bytes are consumed.
			if (n > skipBuffSize) { //while we can fill the buffer, give all
				skipped = read(skipBuffer);
			} else { //on last skip, be sure to get only what was requested
				skipped = 
					read(skipBuffer, 0, (int)n);
			}
			//if error in read, read throws.
			n -= skipped;
			totalSkipped += skipped;
		}
		
		return totalSkipped;
	}
}
