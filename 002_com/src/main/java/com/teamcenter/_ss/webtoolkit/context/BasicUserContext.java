package com.teamcenter._ss.webtoolkit.context;

import com.teamcenter.ss.webtoolkit.context.UserContext;

/**
 * The scope of one user.
 */
public class BasicUserContext extends BasicRuntimeContext implements UserContext
{
    private static final long serialVersionUID = 1L;

    private String mUserName = null;

    public String getUserName()
    {
        return mUserName;
    }

    public void setUserName(String sUserName)
    {
        mUserName = sUserName;
    }

    /**
     * Ends the user's scope: its values are dropped.
     */
    public void close()
    {
        // The user name, the locale and the parent stay set.
        clear();
    }
}
