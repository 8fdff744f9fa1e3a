package com.teamcenter._ss.webtoolkit.servlet;

import com.teamcenter._ss.webtoolkit.context.BasicUserContext;
import com.teamcenter.ss.webtoolkit.context.ApplicationContext;
import com.teamcenter.ss.webtoolkit.login.LoginManagerService;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class is similar to BasicUserContext. However, it has an HttpSession
 * associated with it in order to listen for timeouts and other such events.
 */
public class HttpUserContext extends BasicUserContext implements HttpSessionBindingListener {
    private static final long serialVersionUID = 1L;

    // Private member variables.
    private transient HttpSession mHttpSession;
    private transient ApplicationContext mModule;
    private boolean mStillBound = true;
    private boolean mRenewingSession = false;

    private Logger log = null;

    /**
     * Configure the user context.
     */
    public HttpUserContext(ApplicationContext module, String username,
		HttpSession session) {
        mModule = module;
        mHttpSession = session;

        // A snapshot at construction time; later session changes are not reflected in this
        // context.
        Enumeration<String> attr = session.getAttributeNames();
        while (attr.hasMoreElements()) {
            String key = attr.nextElement();
            if (key != null) {
                // Copies all the session attributes to this context
                setAttrValue(key, session.getAttribute(key));
            }
        }

        setUserName(username);
        log = LogManager.getLogger();
        log.traceEntry();
    }

    /**
     * Notification that an object has been bound to a session.
     */
    @Override
    public void valueBound(HttpSessionBindingEvent e) {
    }

    /**
     * Notification that an object has been unbound from a session.
     */
    @Override
    public void valueUnbound(HttpSessionBindingEvent e) {
        log.debug("Unbinding " + e.getName() + " from " + super.getUserName());

        // Set only while renewHttpSession invalidates the old session, so that invalidation does
        // not log the user out.
        if (mRenewingSession) {
            log.debug("renewingSession==true, will not log out.");
            return;

        }

        log.debug("renewingSession==false, logging out and closing session.");

        // remove the UserContext from the LoginManager.
        if (mModule != null) {

            // The login manager is expected to close this context, which reaches closeSession
            // through close.
            LoginManagerService lms = (LoginManagerService) mModule.getServiceBroker().getService(LoginManagerService.class);

            if (lms != null)
                lms.logout(this);
            else
                // Otherwise, just close the session.
                closeSession();

        } else {
            // Otherwise, just close the session.
            closeSession();
        }
    }

    /**
     * Close the user context.
     */
    @Override
    public void close() {
        log.debug("Closing UserContext " + super.getUserName());

        // Close all AbstractUserSubContexts belonging to this context.
        super.close();

        // If this is the user context registered on the session, then
        // we must unregister it.
        if (mStillBound) {
            // Unregister this UserContext from the session
            closeSession();
        }
    }

    /**
     * Close the http session.
     */
    public void closeSession() {
        // If this is the user context registered on the session, then
        // we must unregister it.
        if (mStillBound) {
            // Unregister this UserContext from the session.
            mStillBound = false;
            UserContextFactory.removeUserContext(mHttpSession);
        }

        // Clear local reference to session.
        mHttpSession = null;
        log.debug("UserContext.closeSession() ");
    }

    /**
     * Invalidates the currently unauthenticated Http session and creates a new session.
     */
    public void renewHttpSession(HttpServletRequest req) {
        HttpSession session = req.getSession();
        if (session == null) {
            log.error("No HttpSession found on the request");
            return;
        } else if (mHttpSession == null) {
            // No session bound yet, use the one on the request.
            mHttpSession = session;
        }

        // The user context key is left out of the copy and is set again below, pointing to this
        // object.
        List<String> varnames = Collections.list(mHttpSession.getAttributeNames());
        Map<String, Object> sessionCopyMap = new HashMap<String, Object>();
        for (String name : varnames) {
            if (!name.equals("sso.UserContext")) {
                sessionCopyMap.put(name, mHttpSession.getAttribute(name));
            }
        }
        log.debug("Invalidating unauthenticated session: " + mHttpSession.getId());

        // Must be set before invalidate, because invalidate unbinds this object and fires
        // valueUnbound.
        mRenewingSession = true;
        // Invalidate the (anonymous) httpSession on the request and create a new one.
        mHttpSession.invalidate();
        // If invalidate throws, mRenewingSession stays true and later unbinding will not log out.
        HttpSession newSession = req.getSession(true);
        log.debug("Created new authenticated session: " + newSession.getId());
        mRenewingSession = false;

        // Put all of the old session objects back into the new session.
        for (String name : varnames) {
            newSession.setAttribute(name, sessionCopyMap.get(name));
        }

        newSession.setAttribute("sso.UserContext", this);

        // Assign the newly authenticated session to be the httpSession for this user context.
        mHttpSession = newSession;
    }
}
