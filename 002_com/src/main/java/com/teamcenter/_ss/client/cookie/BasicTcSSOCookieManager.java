package com.teamcenter._ss.client.cookie;

import com.mivaren.tc.sso.SSOException;
import com.mivaren.tc.sso.SSOToken;
import com.mivaren.tc.sso.app.client.SSOClient;
import com.teamcenter._ss.util.OsUtil;
import com.teamcenter.ss.HttpCookieToken;
import com.teamcenter.ss.client.cookie.TcSSOCookieManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Cookie manager that gets the user's sign-on session for the login URL (starting one if there is
 * none) and has the sign-on service generate the tokens for the destination; its cookie tokens
 * are the answer to the challenge.
 */
public class BasicTcSSOCookieManager implements TcSSOCookieManager
{
    public List<HttpCookieToken> processFormChallenge(String destURL, String loginURL,
        Map requestHeaders, Map responseHeaders)
    {
        List<HttpCookieToken> cookies = new ArrayList<HttpCookieToken>();
        try
        {
            // getSSOSession(true) starts a new sign-on session when the user has none, which may
            // prompt for login input.
            SSOToken[] tokens = new SSOClient(loginURL).getSSOSession(true).generateSSOTokens(destURL);
            for (SSOToken token : tokens)
            {
                // Only cookie tokens answer the challenge; header and application tokens are
                // dropped.
                if (token instanceof com.mivaren.tc.sso.HttpCookieToken)
                {
                    com.mivaren.tc.sso.HttpCookieToken c = (com.mivaren.tc.sso.HttpCookieToken) token;
                    // Copied field for field into the cookie type this interface returns.
                    cookies.add(new HttpCookieToken(c.getName(), c.getValue(), c.getPath()));
                }
            }
        }
        catch (SSOException e)
        {
            // A failed sign-on is only logged; the caller gets an empty list, never an exception.
            OsUtil.warn("Sign-on for " + destURL + " through " + loginURL + " failed: " + e.getMessage());
        }
        return cookies;
    }
}
