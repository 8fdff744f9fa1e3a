package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter.ss.webtoolkit.context.ApplicationContext;
import com.teamcenter.ss.webtoolkit.context.RuntimeContext;
import com.teamcenter.ss.webtoolkit.context.UserContext;
import com.teamcenter.ss.webtoolkit.servlet.WebBrowser;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * <p>
 * Title: UserContextFactory.java
 * </p>
 * 
 * <p>
 * Description: Create UserContext and set it to HttpSession.
 * </p>
 * 
 */

public class UserContextFactory
{

    /**
     * the agent key for user context.
     */
    public static final String USER_KEY = "sso.UserContext"; //$NON-NLS-1$

    /**
     * One logger is shared by the whole class and created once, when the class is loaded.
     */
    private static Logger log = null;
    static{
        log = LogManager.getLogger();
        log.traceEntry();
    }

    /**
     * Gets the user context stored in the request's session, creating it if needed.
     * @param pApp the application context.
     * @param sUserName the user name.
     * @param pRequest the servlet request.
     * @param pLoginScope the login scope
     * @return the user context, or null if there is no session.
     */
    static public UserContext createUserContext(ApplicationContext pApp, String sUserName,
            HttpServletRequest pRequest, RuntimeContext pLoginScope)
    {
        HttpUserContext pUserContext = null;
        log.info("will get httpSession"); //$NON-NLS-1$
        // getSession(true) creates a session when there is none, so the null branch below is only
        // reached if the container returns null.
        HttpSession pSession = pRequest.getSession(true);

        if (pSession != null)
        {
            log.info("httpSession is Not NULL"); //$NON-NLS-1$
            if (pSession.getAttribute(USER_KEY) != null)
            {
                // The session attribute must be an HttpUserContext; any other type stored under
                // USER_KEY makes this cast fail.
                pUserContext = (HttpUserContext) pSession.getAttribute(USER_KEY);

                // Hook up to the runtime context this time.
                if (pUserContext.getParent() == null)
                {
                    // A parent that is already set is kept; pLoginScope is attached only when
                    // there is none.
                    pUserContext.setParent(pLoginScope);
                }
            }
            else
            {
            	log.info("creating HttpUserContext"); //$NON-NLS-1$
                if (sUserName == null)
                {
                    // A null user name is stored as "user"; this name applies only when the
                    // context is first created.
                    sUserName = "user"; //$NON-NLS-1$
                }
                pUserContext = new HttpUserContext(pApp, sUserName, pSession);
                
                log.info("calling setParent for HttpUserContext"); //$NON-NLS-1$
                pUserContext.setParent(pLoginScope);
                
                log.info("adding userContext to httpSession"); //$NON-NLS-1$
                // Set UserContext into HttpSession.
                pSession.setAttribute(USER_KEY, pUserContext);

                pUserContext.setLocale(pRequest.getLocale());

                // Store web browser data to UserContext
                log.info("Fill in Web Browser info");
                WebBrowser pWebBrowser = new WebBrowser(pRequest);
                pUserContext.setAttrValue("WebBrowser", pWebBrowser);
                
                
                // Store the session id as the user id.
                log.info("Store J2EE servlet container user name");
                // "UserId" holds the session id, not the sUserName value.
                pUserContext.setAttrValue("UserId", pSession.getId());

                log.debug("Created UserContext " + sUserName);

            }
            log.info("Returning UserContext"); //$NON-NLS-1$
            return pUserContext;

        }
        else
        {
            // HttpSession is null
        	log.info("httpSession is NULL"); //$NON-NLS-1$
            return null;
        }
    }

    /**
     * Remove UserContext from http session
     * @param pSession the servlet session
     */
    static public void removeUserContext(HttpSession pSession)
    {
        try
        {
            // Any exception is ignored, including one from an invalidated session or a null
            // pSession.
            pSession.removeAttribute(USER_KEY);
        }
        catch (Exception e)
        {
        }
    }
}
