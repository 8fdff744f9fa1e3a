package com.teamcenter.ss.webtoolkit.login;

import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.context.UserContext;

/**
 * Service that knows whether the user of a request is logged on, logs users on and off, and names
 * the login form.
 */
public interface LoginManagerService
{
    public boolean isLoggedOn(ExecutionContext context);

    /**
     * Logs the user of the request on with what the request holds.
     * @return true when the user is logged on.
     */
    public boolean login(ExecutionContext context);

    /**
     * Takes the user's scope rather than the execution context of a request.
     */
    public void logout(UserContext context);

    /**
     * @return the page of the login form, or null for the default one.
     */
    public String getLoginFormResource(ExecutionContext context);
}
