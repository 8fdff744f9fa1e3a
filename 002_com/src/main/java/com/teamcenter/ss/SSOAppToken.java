package com.teamcenter.ss;

/**
 * Application level token: the application user ID and the sign-on session key that the
 * application server validates with the sign-on service.
 */
public class SSOAppToken extends SSOToken
{
    /**
     * This fixed serialization ID must stay, or earlier serialized application tokens stop
     * deserializing.
     */
    private static final long serialVersionUID = 7402L;

    private String mAppUserId;
    private String mSessionKey;

    public SSOAppToken(String appUserId, String sessionKey)
    {
        mAppUserId = appUserId;
        mSessionKey = sessionKey;
    }

    public String getAppUserId()
    {
        return mAppUserId;
    }

    /**
     * The getter name differs from the field name but returns the same session key.
     */
    public String getSSOSessionKey()
    {
        return mSessionKey;
    }
}
