package com.mivaren.tc.sso.app.client;

import com.mivaren.tc.sso.SSOConfigurationException;
import com.mivaren.tc.sso.SSOException;
import com.mivaren.tc.sso.SSOLoginFailureException;
import com.mivaren.tc.sso.SSOSystemException;
import com.teamcenter._ss.client.session.SessionSynchronizer;
import com.teamcenter._ss.util.OsUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
 * SSO Client class. This API can be used to retrieve an SSO session. The SSO
 * session coordinates with a Single Sign-on server to perform authentication
 * and authorization of the end user.
 * <br>
 * <br>
 * It is recommended to use the {@link #getSSOSession(boolean) getSSOSession}
 * API to retrieve the session. To modify the behavior of the API (based on the
 * needs of the application), the
 * {@link SSOSessionInitializer session initializer}
 * may need to be specified. <br>
 * <br>
 */
@Deprecated
public final class SSOClient
{
    /**
     * Session initializer. Controls the way an existing SSO session is
     * retrieved and the mapping of the existing session to an application
     * session.
     */
    private SSOSessionInitializer mSessionInitializer = null;
    private Properties mConfig = null;

    // The default session initializer.
    private static final String DEFAULT_SESSION_INITIALIZER = "com.teamcenter._ss.client.session.SimpleSesInitializerLegacy";

    // The tccs session initializer.
    private static final String TCCS_SESSION_INITIALIZER = "com.teamcenter._ss.client.session.TccsSessionInitializerLegacy";

    // debug switch property
    private static final String DEBUG = "DEBUG";


    /**
     * Constructor SSOClient. This constructor uses the specified login URL and
     * the environment settings of the JVM to determine the SSO settings.
     * @param url login URL, must be non-null.
     * @throws SSOConfigurationException due to invalid or missing SSO settings.
     * @throws SecurityException due to not having the permissions to access the
     *             user properties.
     */
    public SSOClient(String url) throws SSOConfigurationException
    {
        this(url, null);
    }


    /**
     * Constructor SSOClient. This constructor uses the specified login URL and
     * properties to determine the SSO settings. If the properties is
     * <code>null</code> or contains a value <code>null</code>, the SSO settings
     * of the JVM are used. If there are no valid SSO settings, a configuration
     * exception is thrown.
     * @param url login URL, must be non-null.
     * @param config configuration properties for the client. Can be
     *            <code>null</code>.
     * @throws SSOConfigurationException due to invalid or missing SSO settings.
     * @throws SecurityException due to not having the permissions to access the
     *             user properties.
     */
    public SSOClient(String url, Properties config) throws SSOConfigurationException
    {
        String debugVal = null;

        // Initialize SSOClient instance
        mConfig = config;

        // Set debug mode.
        try
        {
            // A configuration object, when given, fully replaces the system property as the source
            // of the debug switch, even if it lacks the key.
            debugVal = (mConfig != null ? mConfig.getProperty(DEBUG) : System.getProperty(DEBUG));
        }
        catch (SecurityException skip)
        {
        }

        // Manually set debug mode based on debug property value
        if (debugVal != null)
        {
            // Only a property that is present changes the debug mode; when it is absent the OsUtil
            // setting is left as it was.
            OsUtil.setDebug(debugVal);
            OsUtil.info("Debug mode set in the SSOClient constructor: " + debugVal);
        }
        else
        {
            OsUtil.info("Debug mode not found in properties");
        }

        OsUtil.info("Login URL: " + url);

        // The URL is parsed only to reject a malformed login URL early as a configuration error;
        // the parsed object is discarded and the string is passed on.
        try
        {
            // Do not care about this URL instance. Just verify the parameter.
            new URL(url);
        }
        catch (MalformedURLException e)
        {
            throw new SSOConfigurationException(e);
        }

        // The initializer must be created before the login URL and configuration are pushed to it;
        // a failure here aborts construction with no usable client.
        mSessionInitializer = getConfiguredSessionInitializer(url);
        mSessionInitializer.setLoginURL(url);
        mSessionInitializer.setConfig(mConfig);
    }


    /**
     * The method returns the session initializer based on the login url and the
     * environment settings.
     * @param loginURL the login url to use.
     * @throws SSOConfigurationException due to invalid or missing SSO settings.
     */
    private SSOSessionInitializer getConfiguredSessionInitializer(String loginURL)
        throws SSOConfigurationException
    {
        // Selection order: configuration property, then a login URL ending in "/tccs" overriding
        // it, then the system property, then the built-in default.
        SSOSessionInitializer initializer = null;
        String initName = null;
        String name = "com.mivaren.tc.sso.app.client.SSOSessionInitializer";

        // get session initializer from the specified properties
        if (mConfig != null)
        {
            initName = mConfig.getProperty(name);
        }

        // pick proper initializer based on the login url
        if (loginURL.endsWith("/tccs") || loginURL.endsWith("/tccs/"))
        {
            // A "/tccs" or "/tccs/" login URL always wins over a configured initializer name, so
            // configuration cannot select another initializer for such URLs.
            initName = TCCS_SESSION_INITIALIZER;
        }

        // get session initializer from the system properties
        if (initName == null || initName.length() < 1)
        {
            // An empty string counts as unset here, so an empty configured value falls through to
            // the system property and then to the default.
            initName = System.getProperty(name);
        }

        // pick the default initializer
        if (initName == null || initName.length() < 1)
        {
            initName = DEFAULT_SESSION_INITIALIZER;
        }

        // create the session initializer
        if (initName != null)
        {
            try
            {
                // The class is loaded by name and built with its no-argument constructor; a
                // missing class, a failed constructor or a class that does not implement
                // SSOSessionInitializer all become a configuration error.
                Class initClass = Class.forName(initName);
                initializer = (SSOSessionInitializer)initClass.newInstance();
            }
            catch (Exception e)
            {
                throw new SSOConfigurationException("configuration error", e);
            }
        }

        // Reached only if no name was resolved; as the default is always assigned above, this is a
        // last guard.
        if (initializer == null)
        {
            throw new SSOConfigurationException("configuration error");
        }

        return initializer;
    }


    /**
     * Method getSSOSession. The method returns the SSO session.
     * @param makeSession boolean flag to indicate if new session must be created.
     * @return SSO session.
     * @throws SSOLoginCancelledException due to the user cancelling the login.
     * @throws SSOLoginFailureException due to providing invalid credentials.
     * @throws SSOConfigurationException due to configuration setup error.
     * @throws SSOSystemException due to internal system error.
     * @throws SSOException due to runtime error or SSO error.
     */
    public SSOSession getSSOSession(boolean makeSession) throws SSOLoginCancelledException,
        SSOLoginFailureException, SSOConfigurationException, SSOSystemException, SSOException
    {
        SSOSession ssoSession = null;
        SessionSynchronizer synchronizer = null;

        // With makeSession false no synchronizer is taken and only an existing session is looked
        // up, so null may be returned.
        try
        {
            if (makeSession)
            {
                // Control is held across both the lookup and the creation, so concurrent callers
                // do not each start a new session; waiting is bounded by the OsUtil hard timeout.
                synchronizer = new SessionSynchronizer();
                synchronizer.requestControl(OsUtil.getHardTimeout());
            }

            ssoSession = mSessionInitializer.getExistingSession();

            if (ssoSession == null && makeSession)
            {
                ssoSession = mSessionInitializer.startNewSession();
            }
        }
        catch (IOException e)
        {
            throw new SSOSystemException(e);
        }
        finally
        {
            // Control is released even when lookup or login throws; an IOException on release
            // replaces any exception already in flight.
            try
            {
                if (synchronizer != null)
                {
                    synchronizer.releaseControl();
                }
            }
            catch (IOException e)
            {
                throw new SSOSystemException(e);
            }
        }
        return ssoSession;
    }
}
