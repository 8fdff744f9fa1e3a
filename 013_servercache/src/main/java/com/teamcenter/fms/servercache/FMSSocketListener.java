/*
 * Jetty socket listener that applies a configured send and receive buffer size to each request's
 * socket and, when debug performance logging is on, logs the resulting sizes once.
 */
package com.teamcenter.fms.servercache;

import com.teamcenter.mld.logging.Log;

import java.net.Socket;
import java.net.SocketException;

import org.mortbay.http.HttpRequest;
import org.mortbay.http.SocketListener;

public class FMSSocketListener extends SocketListener
{
	private static final Log PERF_LOGGER = Log4JHelper.getLogger("com.teamcenter.fms.servercache.PerfLog");
	private final int buffSize;
	/**
	 * Set to 1 after the first logged request, so later requests skip the log.
	 */
	private byte latch = 0;// make sure we only log the first request

	public FMSSocketListener(int bs)
	{
		this.buffSize = bs;
	}

	protected void customizeRequest(Socket socket, HttpRequest request)
	{
		super.customizeRequest(socket, request);
		// A size of zero or less leaves the socket's existing buffers unchanged; if setting one
		// size fails, the error is printed and the other size is still tried.
		if (this.buffSize > 0)
		{
			try
			{
				socket.setReceiveBufferSize(this.buffSize);
			}
			catch (SocketException e)
			{
				e.printStackTrace();
			}
			try
			{
				socket.setSendBufferSize(this.buffSize);
			}
			catch (SocketException e)
			{
				e.printStackTrace();
			}
		}

		if (PERF_LOGGER.isDebug() && this.latch == 0)
		{
			latch = 1;
			try
			{
				PERF_LOGGER.debug("PERF: Socket buffer sizes, recv: " + socket.getReceiveBufferSize() + ", snd: " + socket.getSendBufferSize());
			}
			catch (SocketException e1)
			{
				PERF_LOGGER.error("Unexpected exception getting buffer sizes.", e1);
			}
		}
	}
}
