/*
 * Wraps a servlet request so that values stored with setParameter take precedence over the wrapped
 * request's parameters in getParameter and getParameterValues.
 */
package com.teamcenter._ss.webtoolkit.servlet;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

public class RequestWrapper extends HttpServletRequestWrapper {

    private HashMap<String, String> parms = new HashMap<String, String>();

    public RequestWrapper(HttpServletRequest req) {
        super(req);
    }

    @Override
    public String getParameter(String name) {
        // containsKey is checked instead of a null result, so a name explicitly set to null
        // returns null without falling back.
        if (parms.containsKey(name)) {
            return parms.get(name);
        }
        return super.getParameter(name);
    }

    public void setParameter(String parameterName, String parameterValue) {
        parms.put(parameterName, parameterValue);
    }

    @Override
    public String[] getParameterValues(String name) {
        if (parms.containsKey(name)) {
            // An overriding value comes back as a one-element array, hiding any multiple values
            // the wrapped request holds for that name.
            return new String[] { parms.get(name) };
        }
        return super.getParameterValues(name);
    }
}
