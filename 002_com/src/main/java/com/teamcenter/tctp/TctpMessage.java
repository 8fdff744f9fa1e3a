package com.teamcenter.tctp;

import java.util.List;

/**
 * This interface defines the common methods supported by TCTP request and response objects.
 */
public interface TctpMessage {

	/**
	 * The first line of the message, without its line terminator.
	 */
	public String getStartLine();
	public TctpHeader getHeader(String name);
	public List<TctpHeader> getHeaders();
}
