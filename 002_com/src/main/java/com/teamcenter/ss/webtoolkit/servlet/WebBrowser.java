/*
 * Copies the User-Agent header and remote address out of a request at construction, so both stay
 * readable and serializable after the request is gone; a missing header gives null.
 */
package com.teamcenter.ss.webtoolkit.servlet;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

/**
 * What a request tells of the user's web browser.
 */
public class WebBrowser implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String mUserAgent;
    private String mRemoteAddress;

    public WebBrowser(HttpServletRequest request)
    {
        mUserAgent = request.getHeader("User-Agent");
        mRemoteAddress = request.getRemoteAddr();
    }

    public String getUserAgent()
    {
        return mUserAgent;
    }

    public String getRemoteAddress()
    {
        return mRemoteAddress;
    }
}
