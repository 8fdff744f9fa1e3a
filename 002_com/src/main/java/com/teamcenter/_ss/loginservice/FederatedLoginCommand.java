package com.teamcenter._ss.loginservice;

import com.teamcenter._ss.webtoolkit.context.AbstractInitializable;
import com.teamcenter.ss.util.TcSSCommonConstants;
import com.teamcenter.ss.webtoolkit.command.Command;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.login.LoginManagerService;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;

/**
 * The federation callback: the assertion the identity provider sent back in the request parameter
 * named by property "param" (SAMLResponse or code) is checked by the sign-on service. On success
 * the user is logged on and the HTTP session records the identity provider's user as IDP_AUTH_ID;
 * otherwise the request's context holds the error.
 */
public class FederatedLoginCommand extends AbstractInitializable implements Command
{
    public void execute(ExecutionContext xc)
    {
        String param = getConfiguration().getAttrValue("param");
        Object assertion = xc.getAttrValue(param);
        SSOLoginManagerService lms = (SSOLoginManagerService) getService(LoginManagerService.class);
        // A missing or non-string parameter ends the request with an error and no login attempt.
        if (!(assertion instanceof String))
        {
            xc.addError("No " + param + " in the federation callback.");
            return;
        }
        // On failure the login manager has already put the error in the context.
        if (lms.login(xc, param, (String) assertion))
        {
            RequestReader reader = (RequestReader) xc.getAttrValue("httpRequestReader");
            // The user name was set from the service's application user ID during login; this runs
            // after any session renewal login did.
            reader.getRequest().getSession().setAttribute(TcSSCommonConstants.IDP_AUTH_ID, xc.getUserContext().getUserName());
        }
    }
}
