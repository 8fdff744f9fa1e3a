/*
 * Gives access to a request's parameters through a reader for one content type, as names, single
 * or multiple values, or a StringStore of them.
 */
package com.teamcenter.ss.webtoolkit.servlet;

import com.teamcenter.ss.webtoolkit.util.collections.StringStore;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads the parameters of a request of one content type.
 */
public interface RequestReader
{
    public HttpServletRequest getRequest();

    public Enumeration<String> getParameterNames();

    public String[] getParameterValues(String name);

    public String getParameter(String name);

    public StringStore getParameters();

    public String getContentType();
}
