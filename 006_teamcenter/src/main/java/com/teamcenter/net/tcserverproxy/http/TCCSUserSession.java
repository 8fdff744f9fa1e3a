package com.teamcenter.net.tcserverproxy.http;

import com.teamcenter.net.auth.tccs.HttpStateInstance;

import org.apache.commons.httpclient.HttpState;

/**
 * Holds the HttpState handed out by HttpStateInstance when the session is constructed; later
 * changes to that instance are not picked up.
 */
public class TCCSUserSession
{
	HttpState userstate = null;
	
	public TCCSUserSession()
	{
		userstate = HttpStateInstance.getState();
	}

	/**
	 * Get the HttpState for the current session.
	 * @return the HttpState for the current session
	 */
	public HttpState getHttpState()
	{
		return userstate;
	}
	
}
