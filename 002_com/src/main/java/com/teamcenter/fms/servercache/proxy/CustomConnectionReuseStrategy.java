/*
 * Decides, for the pooled HttpClient 4 connections, whether a connection may be kept after a
 * response. A missing response, a missing status line, any status outside the four allowed codes,
 * or any exception gives false, and the connection is then closed. For the allowed codes, the
 * library's default strategy makes the final choice from the response's headers and protocol
 * version.
 */
package com.teamcenter.fms.servercache.proxy;

import org.apache.http.ConnectionReuseStrategy;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.impl.DefaultConnectionReuseStrategy;
import org.apache.http.protocol.HttpContext;

public class CustomConnectionReuseStrategy implements ConnectionReuseStrategy
{
	private static DefaultConnectionReuseStrategy defaultStrategy = DefaultConnectionReuseStrategy.INSTANCE;
	/**
	 * One shared stateless instance, passed to every HttpClient builder in this package.
	 */
	public static CustomConnectionReuseStrategy INSTANCE = new CustomConnectionReuseStrategy();

	@Override
	public boolean keepAlive(final HttpResponse response, final HttpContext context)
	{
		try
		{
			if(response == null)
				return false;

			StatusLine statusLine = response.getStatusLine();
			if(statusLine == null)
				return false;

			int statusCode = statusLine.getStatusCode();
			if(statusCode != HttpStatus.SC_OK && statusCode != HttpStatus.SC_NO_CONTENT && statusCode != HttpStatus.SC_PARTIAL_CONTENT && statusCode != HttpStatus.SC_REQUESTED_RANGE_NOT_SATISFIABLE)
			{
				//only ok 200, no content 204, partial 206 and not satisfiable 416 may keep the connection alive
				return false;
			}

			return defaultStrategy.keepAlive(response, context);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return false;
		}
	}
}
