package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter._ss.webtoolkit.util.collections.BasicStringStore;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;
import com.teamcenter.ss.webtoolkit.util.collections.StringStore;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * Used to put the HttpServletRequest into the execution context. The
 * command that is called to handle the response will know to treat the HttpServletRequest
 * differently based on that type (versus other request content types.
 */
public class DummyRequestReader implements RequestReader
{
    // Private member variables.
    private HttpServletRequest mRequest = null;

    /**
     * Constructs a DummyRequestReader.
     */
    public DummyRequestReader(HttpServletRequest inRequest)
    {
        mRequest = inRequest;

    }

    /**
     * Get the request.
     */
    public HttpServletRequest getRequest()
    {
        return mRequest;
    }

    /**
     * Get the parameter names.
     */
    public Enumeration<String> getParameterNames()
    {
        // Returns null rather than an empty enumeration; ExecutionContextFactory checks for null
        // and then copies no parameters into the execution context.
        return null;
    }

    /**
     * Get the parameter values for a given name.
     */
    public String[] getParameterValues(String name)
    {
        return null;
    }

    /**
     * Get the parameter for a given name.
     */
    public String getParameter(String name)
    {
        return null;
    }

    /**
     * Return a StringStore containing all of the parameters.
     */
    public StringStore getParameters()
    {
        // A new empty store on every call, so callers see no parameters and changes to it are not
        // kept.
        return new BasicStringStore();
    }

    /**
     * Get the content type.
     */
    public String getContentType()
    {
        // Throws NullPointerException if the reader was constructed with a null request, since the
        // constructor does not check.
        return mRequest.getContentType();
    }
}
