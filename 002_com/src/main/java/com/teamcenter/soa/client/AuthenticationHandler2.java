package com.teamcenter.soa.client;

import java.util.Vector;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;

/**
 * Lets a client renew the session cookies when a proxy in front of the server answers a request
 * with its own authentication challenge.
 */
public interface AuthenticationHandler2
{
    /**
     * Looks at a response that is not the server's; updates the cookies when it can authenticate.
     *
     * @return true when the cookies were updated and the request is to be sent again
     */
    boolean updateSessionCookies(int status, Header[] headers, String responseBody, Vector<Cookie> cookies);
}
