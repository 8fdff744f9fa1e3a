package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter._ss.webtoolkit.login.LogoutCommand;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;

/**
 * <p>
 * Title: ServletLogoutCommand.java
 * </p>
 * 
 * <p>
 * Description: This class handles the logout command in the servlet context fronting the framework.
 * </p>
 * 
 */
public class ServletLogoutCommand extends LogoutCommand
{

    public static final String JSP = "jsp";

    public ServletLogoutCommand()
    {

    }

    /**
     * @param pContext
     * @see com.teamcenter._ss.webtoolkit.login.LogoutCommand#doPostLogout(com.teamcenter.ss.webtoolkit.context.ExecutionContext)
     */
    @Override
    protected void doPostLogout(ExecutionContext pContext)
    {
        // After logout the request is sent to the configured "jsp" entry; when it is not
        // configured, "uri" is set to null.
        pContext.setAttrValue("uri", getConfiguration().getAttrValue(JSP));
    }

}
