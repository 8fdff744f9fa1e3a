package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter._ss.util.OsUtil;
import com.teamcenter._ss.webtoolkit.context.AbstractInitializable;
import com.teamcenter.ss.webtoolkit.command.Command;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.i18n.ResourceLookup;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;

import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

/**
 * Base class for commands that are used to handle the response.
 * Extending classes should override the doHandleResponse() method.
 */
public class ResponseCommand extends AbstractInitializable implements Command {
    // String constants.
    private static final String BUNDLE = "com.teamcenter._ss.webtoolkit.servlet.text.TextBundle";
    private static final String SERVLET_OUTPUT_ERROR = "SERVLET_OUTPUT_ERROR";

    /**
     * Execute the command. The command accesses the reference to the request
     * stored in the execution context for doing the request handling.
     */
    public void execute(ExecutionContext xc) {
        HttpServletResponse response = null;
        RequestReader reader = null;

        // Both values must be placed in the execution context by the caller under these keys, or
        // the default response throws NullPointerException on the response.
        reader = (RequestReader) xc.getAttrValue("httpRequestReader");
        response = (HttpServletResponse) xc.getAttrValue("httpResponse");

        try {
            doHandleResponse(xc, reader, response);
        }
        catch (IOException e) {
            String msg = ResourceLookup.getText(getApplicationContext(),
                BUNDLE, getApplicationContext().getSystemLocale(),
                SERVLET_OUTPUT_ERROR);
            OsUtil.warn(msg + e.getMessage());
        }
    }

    /**
     * Extending classes should override this method to handle the response.
     * The default version just displays a generic web page.
     */
    protected void doHandleResponse(ExecutionContext xc,
        RequestReader reader, HttpServletResponse response)
        throws IOException {
        // Uses the output stream, so a subclass that already called getWriter on the same response
        // gets an IllegalStateException here.
        ServletOutputStream out = response.getOutputStream();

        // Set after getOutputStream but before any output, so the header still applies.
        response.setContentType("text/html");

        // Display a generic web page.
        out.println("<html><head><title>ResponseHandler</title></head>");
        out.println("<body><h1>ResponseHandler</h1></body></html>");
    }
}
