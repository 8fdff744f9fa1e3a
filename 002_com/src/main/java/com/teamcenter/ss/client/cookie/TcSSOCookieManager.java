package com.teamcenter.ss.client.cookie;

import com.teamcenter.ss.HttpCookieToken;

import java.util.List;
import java.util.Map;

/**
 * Answers the login form challenge of a reverse proxy in front of a server with the sign-on
 * session's cookies.
 */
public interface TcSSOCookieManager
{
    /**
     * @param destURL the URL the challenged request went to.
     * @param loginURL the URL of the sign-on service.
     * @param requestHeaders headers of the challenged request (may be null).
     * @param responseHeaders headers of the challenge (may be null).
     * @return the cookies to send with the request again; empty when there are none.
     */
    public List<HttpCookieToken> processFormChallenge(String destURL, String loginURL,
        Map requestHeaders, Map responseHeaders);
}
