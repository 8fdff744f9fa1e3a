package com.teamcenter.tctp;

import com.teamcenter.io.TcPipeException;

import java.io.InputStream;

/**
 * This interface extends the TctpMessage define methods to access the input stream
 * of received TCTP requests and responses.
 */
public interface TctpMessageIn extends TctpMessage {

	/**
	 * Body held in memory when one was supplied; may be null.
	 */
	public byte[] getBodyBytes() throws TcPipeException;
	/**
	 * May be null when the body was given as bytes or is empty.
	 */
	public InputStream getBodyStream();
}
