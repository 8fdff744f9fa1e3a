/*
 * Contract for handling each request the front controller receives, given its execution context, a
 * parameter reader and the response, with request listeners that can be added and removed.
 */
package com.teamcenter.ss.webtoolkit.servlet;

import com.teamcenter.ss.webtoolkit.context.ExecutionContext;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletResponse;

/**
 * Service that processes every request the front controller receives.
 */
public interface RequestProcessor
{
    public void processRequest(ExecutionContext context, RequestReader reader, HttpServletResponse response);

    public void setServletContext(ServletContext application);

    public void addRequestListener(RequestListener listener);

    public void removeRequestListener(RequestListener listener);
}
