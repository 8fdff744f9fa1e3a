package com.teamcenter.tctp;

import java.io.InputStream;

/**
 * This interface extends the TctpMessage defining the methods to add and remove headers
 * and to manage the output stream of TCTP requests.
 */
public interface TctpMessageOut extends TctpMessage {

	/**
	 * Appends values when the header already exists, with names compared without regard to case.
	 */
	public void addHeader(String name, String value);
	/**
	 * Replaces any existing header with that name.
	 */
	public void setHeader(String name, String value);
	public void removeHeader(String name);
	public void setBodyBytes(byte[] data);
	public void setBodyStream(InputStream stream);
}
