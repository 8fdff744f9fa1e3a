package com.teamcenter.ss;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * The result of a login: whether the user is authenticated and the name/value pairs the
 * authenticators returned.
 */
public class SSOLoginStatus implements Serializable
{
    private static final long serialVersionUID = 7407L;

    private Hashtable<String, String> mReturnStatus;
    private boolean mAuthenticated;

    public SSOLoginStatus(Hashtable<String, String> returnStatus, boolean authenticated)
    {
        // The table is stored as passed, not copied, so the caller and every reader of
        // getLoginReturnStatus share it.
        mReturnStatus = returnStatus;
        mAuthenticated = authenticated;
    }

    public boolean userIsAuthenticated()
    {
        return mAuthenticated;
    }

    public Hashtable<String, String> getLoginReturnStatus()
    {
        return mReturnStatus;
    }
}
