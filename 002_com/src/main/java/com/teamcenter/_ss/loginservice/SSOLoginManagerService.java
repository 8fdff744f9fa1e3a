package com.teamcenter._ss.loginservice;

import com.teamcenter._ss.util.OsUtil;
import com.teamcenter._ss.webtoolkit.context.AbstractInitializable;
import com.teamcenter._ss.webtoolkit.servlet.HttpUserContext;
import com.teamcenter.ss.SSOException;
import com.teamcenter.ss.SSOLoginInput;
import com.teamcenter.ss.server.SSOAppSession;
import com.teamcenter.ss.webtoolkit.context.ExecutionContext;
import com.teamcenter.ss.webtoolkit.context.UserContext;
import com.teamcenter.ss.webtoolkit.i18n.ResourceLookup;
import com.teamcenter.ss.webtoolkit.login.LoginManagerService;
import com.teamcenter.ss.webtoolkit.servlet.RequestReader;

/**
 * Login manager of the login service: a user is logged on while the user's context holds an
 * authenticated application session of the sign-on service. The service's URL is the global value
 * "tcsso.service_url" (a context parameter of the web application); the application ID is the
 * property "app-id" (default TCSSOLoginService) and the login form page the property "login-form"
 * (default: the toolkit's login page).
 * <p>
 * A login takes the login input fields the sign-on service asks for (user name and password) from
 * the request's parameters of the same names; without any of them the request is not a login and
 * the form is shown. A refused login or a failing service leaves an error in the request's
 * context for the form to show.
 */
public class SSOLoginManagerService extends AbstractInitializable implements LoginManagerService
{
    public static final String SERVICE_URL = "tcsso.service_url";
    public static final String APP_SESSION = "sso.AppSession";
    public static final String DEFAULT_APP_ID = "TCSSOLoginService";

    private static final String BUNDLE = "com.teamcenter._ss.webtoolkit.servlet.text.TextBundle";
    private static final String LOGIN_FAILED = "LOGIN_FAILED";
    private static final String SSO_SERVICE_ERROR = "SSO_SERVICE_ERROR";

    public boolean isLoggedOn(ExecutionContext context)
    {
        UserContext user = context.getUserContext();
        // Only the presence of the session object is checked; the sign-on service is not asked.
        return user != null && user.getAttrValue(APP_SESSION) != null;
    }

    public boolean login(ExecutionContext context)
    {
        // An existing logon wins; login fields in the request are then ignored.
        if (isLoggedOn(context))
        {
            return true;
        }
        try
        {
            // A fresh application session per attempt, so a refused attempt leaves nothing behind
            // in the user's context.
            SSOAppSession session = newSession(context);
            SSOLoginInput input = session.getLoginInput();
            boolean given = false;
            // Iterates a copy of the field names, since the loop writes into the same table; only
            // String values count as given.
            for (String field : input.keySet().toArray(new String[0]))
            {
                Object value = context.getAttrValue(field);
                if (value instanceof String)
                {
                    input.put(field, (String) value);
                    given = true;
                }
            }
            // With no field given, false is returned without an error, so the form shows clean;
            // fields not given stay as the service supplied them.
            if (!given || !logon(context, session, input, true))
            {
                return false;
            }
            // The login values, including the password, are removed from the request context once
            // used.
            for (String field : input.keySet().toArray(new String[0]))
            {
                context.setAttrValue(field, null);
            }
            context.setAttrValue("banner_accepted", null);
            return true;
        }
        catch (SSOException e)
        {
            serviceError(context, e);
            return false;
        }
    }

    /**
     * Logs the user of the request on with one login input field, as the federation callbacks
     * give it (an assertion of the identity provider).
     */
    public boolean login(ExecutionContext context, String field, String value)
    {
        try
        {
            SSOAppSession session = newSession(context);
            // Holds only the one field, not the field list the service asks for.
            SSOLoginInput input = new SSOLoginInput();
            input.put(field, value);
            return logon(context, session, input, true);
        }
        catch (SSOException e)
        {
            serviceError(context, e);
            return false;
        }
    }

    public void logout(UserContext context)
    {
        SSOAppSession session = (SSOAppSession) context.getAttrValue(APP_SESSION);
        if (session != null)
        {
            // Cleared before the service call, so the user counts as logged out even when the
            // service logout fails.
            context.setAttrValue(APP_SESSION, null);
            try
            {
                session.logout();
            }
            catch (SSOException e)
            {
                OsUtil.warn("Logout of " + context.getUserName() + " from the sign-on service: " + e.getMessage());
            }
            OsUtil.info("Logged out " + context.getUserName());
        }
        // Runs whether or not a sign-on session existed.
        context.close();
    }

    public String getLoginFormResource(ExecutionContext context)
    {
        return getConfiguration().getAttrValue("login-form");
    }

    private SSOAppSession newSession(ExecutionContext context) throws SSOException
    {
        String url = (String) context.getGlobalContext().getAttrValue(SERVICE_URL);
        // A missing URL surfaces as a service error on the login form.
        if (url == null)
        {
            throw new SSOException("No " + SERVICE_URL + " configured.");
        }
        String appId = getConfiguration().getAttrValue("app-id");
        return new SSOAppSession((appId != null) ? appId : DEFAULT_APP_ID, null, url, null);
    }

    /**
     * Authenticates; on success the user's context keeps the session, and (when asked) the
     * user gets a new HTTP session.
     */
    private boolean logon(ExecutionContext context, SSOAppSession session, SSOLoginInput input, boolean renewSession)
        throws SSOException
    {
        // A refused login adds LOGIN_FAILED; a failing service throws instead and the caller
        // reports SSO_SERVICE_ERROR.
        if (!session.authenticate(input).userIsAuthenticated())
        {
            context.addError(ResourceLookup.getText(getApplicationContext(), BUNDLE, context.getLocale(), LOGIN_FAILED));
            return false;
        }
        UserContext user = context.getUserContext();
        // The name comes from the service's application user ID, not from the name typed in.
        user.setUserName(session.getAppUserId());
        user.setAttrValue(APP_SESSION, session);
        // Both login paths pass true; only HTTP user contexts can be renewed.
        if (renewSession && user instanceof HttpUserContext)
        {
            RequestReader reader = (RequestReader) context.getAttrValue("httpRequestReader");
            ((HttpUserContext) user).renewHttpSession(reader.getRequest());
        }
        OsUtil.info("Logged on " + user.getUserName());
        return true;
    }

    private void serviceError(ExecutionContext context, SSOException e)
    {
        OsUtil.warn("Sign-on service: " + e.getMessage());
        // The exception's message is passed as an argument of the SSO_SERVICE_ERROR text.
        context.addError(ResourceLookup.getText(getApplicationContext(), BUNDLE, context.getLocale(), SSO_SERVICE_ERROR,
                e.getMessage()));
    }
}
