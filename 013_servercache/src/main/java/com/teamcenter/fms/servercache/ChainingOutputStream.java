package com.teamcenter.fms.servercache;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * This class allows you to chain OutputStreams together, at any time
 * writes are sent to the current OutputStream.<br>
 * This is used for example to alter the amount of data sent, while
 * keeping the original destination.
 *
 */
public class ChainingOutputStream extends FilterOutputStream {
	/**
	 * Starts as the base stream, so writes go straight through until insert() swaps in an
	 * alternate target.
	 */
	private OutputStream current = null;
	private long totalwritten = 0;

	/**
	 * Base stream for subsequent ChainingOutputStream.insert(OutputStream)<br> calls.
	 *
	 * @param os Base OutputStream of this ChainingOutputStream.
	 */
	public ChainingOutputStream(OutputStream os){
		super(os);
		current = os;
	}

	/**
	 * Inserts the given OutputStream as the alternate OutputStream data will be sent to.<br>
	 * <b>Can ONLY be called before ANY data has been written to the underlying stream.</b><br>
	 * This method does not replace any of the original @see FilterOutputStream member variables.
	 *
	 * @param os Alternate OutputStream data will be written to.
	 */
	public void insert(OutputStream os){
		// Swapping is only allowed while the byte count is zero, so that no request ends up with
		// bytes split across two destinations. Resetting the count with setTotalwritten(0) reopens
		// this window.
		if(totalwritten == 0) {
			current = os;
		}else {
			throw new IllegalStateException("insert(OutputStream os) can only be called before data is written.");
		}
	}

	/**
	 * Returns the current OutputStream instance.<br>
	 * @return The current OutputStream instance.
	 */
	public OutputStream getCurrent() {
		return current;
	}

	/**
	 * Returns the total number of bytes written to all output streams, current or otherwise.
	 *
	 * @return The total bytes written to all streams.
	 */
	public long getTotalWritten() {
		return totalwritten;
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#close()
	 */
	@Override
	public void close() throws IOException {
		// Closes only the current stream; after insert() the base stream passed to the constructor
		// is left open.
		current.close();
	}

	/* (non-Javadoc)
	 * @see java.io.OutputStream#flush()
	 */
	@Override
	public void flush() throws IOException {
		current.flush();
	}

	/**
	 * (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[], int, int)
	 */
	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		current.write(b, off, len);
		// Counts the requested len rather than checking what the target accepted; for example,
		// write(b, 4, 10) adds 10.
		totalwritten+=len;
	}

	/**
	 * (non-Javadoc)
	 * @see java.io.OutputStream#write(byte[])
	 */
	@Override
	public void write(byte[] b) throws IOException{
		current.write(b);
		// Overridden so that the count grows by b.length exactly once; FilterOutputStream's
		// default would go through write(int) instead.
		totalwritten+=b.length;
	}

	/**
	 * (non-Javadoc)
	 * @see java.io.OutputStream#write(int)
	 */
	@Override
	public void write(int b) throws IOException {
		current.write(b);
		totalwritten++;
	}

	/**
	 * Overwrites the byte count that insert() checks, so setting it to 0 allows a later insert()
	 * again.
	 */
	public void setTotalwritten(long totalwritten) {
		this.totalwritten = totalwritten;
	}

	public long getTotalwritten() {
		return this.totalwritten;
	}
}
