package com.teamcenter._ss.client.session;

import com.mivaren.tc.sso.SSOConfigurationException;
import com.mivaren.tc.sso.SSOException;
import com.mivaren.tc.sso.SSOLoginFailureException;
import com.mivaren.tc.sso.SSOLoginInput;
import com.mivaren.tc.sso.SSOLoginStatus;
import com.mivaren.tc.sso.SSOSystemException;
import com.mivaren.tc.sso.app.client.SSOLoginCancelledException;
import com.mivaren.tc.sso.app.client.SSOSession;
import com.mivaren.tc.sso.app.client.SSOSessionInitializer;
import com.mivaren.tc.sso.app.server.SSOAppSession;
import com.teamcenter._ss.util.OsUtil;

import java.io.Console;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Session initializer that logs the user on to the sign-on service at the login URL. Each login
 * input field the service asks for is taken from the configuration property of that name, else
 * from the JVM system property, else asked on the console. The session is kept for the process, so
 * later clients of the same login URL get it as the existing session while the service still
 * knows it.
 */
public class SimpleSesInitializerLegacy implements SSOSessionInitializer
{
    /**
     * The application ID this initializer logs on with.
     */
    public static final String APP_ID = "SSOClient";

    /**
     * Shared by all instances and keyed by service URL; every access synchronizes on the map
     * itself.
     */
    private static final Map<String, LegacySSOSession> SESSIONS = new HashMap<String, LegacySSOSession>();

    private String mLoginURL = null;
    private Properties mConfig = null;

    public void setLoginURL(String url)
    {
        mLoginURL = url;
    }

    public void setConfig(Properties props)
    {
        mConfig = props;
    }

    public SSOSession getExistingSession() throws SSOConfigurationException, SSOSystemException, SSOException
    {
        synchronized (SESSIONS)
        {
            LegacySSOSession session = SESSIONS.get(getServiceURL());
            // A session the service no longer knows is dropped, so the caller goes on to
            // startNewSession().
            if (session != null && !session.isValid())
            {
                SESSIONS.remove(getServiceURL());
                session = null;
            }
            return session;
        }
    }

    public SSOSession startNewSession() throws SSOLoginCancelledException, SSOLoginFailureException,
        SSOConfigurationException, SSOSystemException, SSOException
    {
        String url = getServiceURL();
        // Fails before contacting any service; TccsSessionInitializerLegacy reaches this when its
        // setting is absent.
        if (url == null || url.isEmpty())
        {
            throw new SSOConfigurationException("No sign-on service URL.");
        }
        SSOAppSession appSession = new SSOAppSession(APP_ID, null, url);
        SSOLoginInput input = appSession.getLoginInput();
        // Iterates a copy of the field names, since the loop writes into the same table.
        for (String field : input.keySet().toArray(new String[0]))
        {
            // Lookup order: configuration property, then JVM system property, then the console.
            String value = getSetting(field);
            if (value == null)
            {
                value = prompt(field);
            }
            input.put(field, value);
        }
        SSOLoginStatus status = appSession.authenticate(input);
        if (!status.userIsAuthenticated())
        {
            throw new SSOLoginFailureException("Login to " + url + " failed.");
        }
        OsUtil.info("Signed on to " + url + " as " + appSession.getAppUserId());
        LegacySSOSession session = new LegacySSOSession(appSession);
        synchronized (SESSIONS)
        {
            // Stored only after successful authentication; it replaces any earlier session for the
            // same URL.
            SESSIONS.put(url, session);
        }
        return session;
    }

    /**
     * @return the URL of the sign-on service to log on to.
     */
    protected String getServiceURL()
    {
        return mLoginURL;
    }

    /**
     * @return the configuration value of the name, else the JVM's.
     */
    protected String getSetting(String name)
    {
        // Without a configuration, only JVM system properties are consulted.
        String value = (mConfig != null) ? mConfig.getProperty(name) : null;
        if (value == null)
        {
            value = System.getProperty(name);
        }
        return value;
    }

    private String prompt(String field) throws SSOLoginCancelledException
    {
        Console console = System.console();
        String value = null;
        // Without a console, for example when input is redirected, no value can be asked and the
        // login is cancelled.
        if (console != null)
        {
            // Any field whose name contains "password", in any case, is read without echo.
            if (field.toLowerCase().contains("password"))
            {
                char[] chars = console.readPassword("%s: ", field);
                value = (chars != null) ? new String(chars) : null;
            }
            else
            {
                value = console.readLine("%s: ", field);
            }
        }
        // Only end of input gives null; an empty answer is accepted as "".
        if (value == null)
        {
            throw new SSOLoginCancelledException("No value for the login field " + field);
        }
        return value;
    }
}
