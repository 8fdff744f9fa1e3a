/*
 * Extends HttpTransport so that every SOA POST carries three extra headers naming the pipe, the
 * service and the operation.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.soa.client.Connection;

import org.apache.http.message.BasicHeader;

/**
 * A HTTP transport layer that supports multiplexing
 */
public class HttpMuxTransport extends HttpTransport
{
	public static final String SERVICE_HEADER = "Service";
	public static final String OPERATION_HEADER = "Operation";
	public static final String PIPE_NAME_HEADER = "PipeName";
	public static final String TCTP_PIPE_NAME = "TCTP_PIPE_NAME";
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor with an open connection
	 * 
	 * @see Connection
	 */
	public HttpMuxTransport(Connection connection)  
	{
        super(connection);
	}

    @Override
    protected void modifyPost(SoaPostMethod postMethod, String serviceName, String opName)
    {
        // The pipe name is read from the connection option on each request, so a changed option
        // applies from the next post.
        String pipeName = connection.getOption(TCTP_PIPE_NAME);
        postMethod.setRequestHeader(new BasicHeader(PIPE_NAME_HEADER, pipeName));
        postMethod.setRequestHeader(new BasicHeader(SERVICE_HEADER, serviceName));
        postMethod.setRequestHeader(new BasicHeader(OPERATION_HEADER, opName));

    }
 
}
