/*
 * Carries one sign-on cookie (name, value, path), set once at construction with no setters;
 * BasicTcSSOCookieManager copies these three values into the cookies it answers a challenge with.
 */
package com.mivaren.tc.sso;

/**
 * Token to be sent as an HTTP cookie.
 */
public class HttpCookieToken extends SSOToken
{
    private static final long serialVersionUID = 7503L;

    private String mName;
    private String mValue;
    private String mPath;

    /**
     * The values are stored as given, null included, without checks.
     */
    public HttpCookieToken(String name, String value, String path)
    {
        mName = name;
        mValue = value;
        mPath = path;
    }

    public String getName()
    {
        return mName;
    }

    public String getValue()
    {
        return mValue;
    }

    public String getPath()
    {
        return mPath;
    }
}
