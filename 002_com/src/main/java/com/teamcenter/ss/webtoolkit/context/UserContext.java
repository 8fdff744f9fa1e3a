package com.teamcenter.ss.webtoolkit.context;

/**
 * The scope of one user of the application, living as long as the user's session.
 */
public interface UserContext extends RuntimeContext
{
    public String getUserName();

    /**
     * Sets the name of the one user this scope belongs to.
     */
    public void setUserName(String sUserName);

    /**
     * Ends the user's scope.
     */
    public void close();
}
