package com.teamcenter._ss.webtoolkit.login;

import com.teamcenter._ss.webtoolkit.context.AbstractInitializable;
import com.teamcenter.ss.webtoolkit.command.Command;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.context.UserContext;
import com.teamcenter.ss.webtoolkit.login.LoginManagerService;

/**
 * Logs the user of the request out through the login manager (or, without one, closes the user's
 * context), then lets the subclass say what comes next.
 */
public class LogoutCommand extends AbstractInitializable implements Command
{
    public void execute(ExecutionContext xc)
    {
        UserContext user = xc.getUserContext();
        // Needs init to have run, like every getService call.
        LoginManagerService lms = (LoginManagerService) getService(LoginManagerService.class);
        // The login manager is called even when the request has no user.
        if (lms != null)
            lms.logout(user);
        else if (user != null)
            user.close();
        // Runs in every case, including when there was no user to log out.
        doPostLogout(xc);
    }

    /**
     * Called after the logout.
     */
    protected void doPostLogout(ExecutionContext pContext)
    {
    }
}
