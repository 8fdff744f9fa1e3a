package com.teamcenter.fms.servercache;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Request;
import org.eclipse.jetty.server.Response;
import org.eclipse.jetty.server.handler.AbstractHandler;

/**
 * Superclass for Handler instances of FMS Server.
 * A custom Handler interface which only builds onto the pre-existing
 * signatures of
 * {@link org.eclipse.jetty.server.Handler#handle(String, Request, HttpServletRequest, HttpServletResponse)}
 *
 */
public abstract class AbstractFSCHandler extends AbstractHandler{
	/**
	 * Prohibited Access Method. If for some reason, the handle(String, Request, Request, Response)
	 * is called, then this method will throw an UnsupportedOperationException.
	 *
	 * @param target
	 * @param baseRequest
	 * @param request
	 * @param response
	 * @throws IOException
	 * @throws ServletException
	 */
	@Override
	public void handle(String target,
			Request baseRequest,
			HttpServletRequest request,
			HttpServletResponse response)
					throws IOException, ServletException {
		// Jetty's standard handle entry point is deliberately disabled; FSC handlers run only
		// through the five-argument handle, which FSCHandlerList calls with a prepared
		// FSCRequestContext, so routing a handler directly into Jetty fails on the first request.
		throw new UnsupportedOperationException();
	}

	/**
	 * FMS custom signature.
	 * @param fscReq
	 * @param resourceParams
	 * @param route
	 * @param baseRequest
	 * @param response
	 * @throws IOException
	 */
	public abstract void handle(FSCRequestContext fscReq, String resourceParams, String route, Request baseRequest, Response response) throws IOException;
}
