package com.mivaren.tc.sso;

/**
 * Token to be sent as an HTTP request header.
 */
public class HttpHeaderToken extends SSOToken
{
    private static final long serialVersionUID = 7504L;

    private String mName;
    private String mValue;

    /**
     * Name and value are stored as given, unchecked, and never change.
     */
    public HttpHeaderToken(String name, String value)
    {
        mName = name;
        mValue = value;
    }

    public String getName()
    {
        return mName;
    }

    public String getValue()
    {
        return mValue;
    }
}
