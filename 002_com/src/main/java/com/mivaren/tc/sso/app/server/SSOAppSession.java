package com.mivaren.tc.sso.app.server;

import com.mivaren.tc.sso.HttpCookieToken;
import com.mivaren.tc.sso.HttpHeaderToken;
import com.mivaren.tc.sso.SSOAppToken;
import com.mivaren.tc.sso.SSOAuthorizationException;
import com.mivaren.tc.sso.SSOConfigurationException;
import com.mivaren.tc.sso.SSODuplicateHandleException;
import com.mivaren.tc.sso.SSOException;
import com.mivaren.tc.sso.SSOInvalidSessionException;
import com.mivaren.tc.sso.SSOInvalidTokenException;
import com.mivaren.tc.sso.SSOLoginInput;
import com.mivaren.tc.sso.SSOLoginStatus;
import com.mivaren.tc.sso.SSOStringHashtable;
import com.mivaren.tc.sso.SSOSystemException;
import com.mivaren.tc.sso.SSOToken;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;

/**
 * SSO Application handler to interact with the SSO service. This Java API is
 * used to obtain and manage an application session through SSO Service.
 * <br>
 * <br>
 * This API is generally used in the following sequence of steps:<BR>
 * <ol> <li> create an {@link #SSOAppSession(String,String,URL) application
 * session}. <li> get the {@link #getLoginInput()
 * login inputs}. <li> {@link #authenticate(SSOLoginInput) authenticate}
 * user credentials. <li> {@link #reauthenticate(SSOLoginInput) reauthenticate}
 * user credentials, if necessary. <li>
 * {@link #getUserAttributes(String[]) retrieve} user attributes<li>
 * {@link #getLocale() retrieve} locale<li>
 * {@link #getAppInfo(String) retrieve} application information<li>
 * {@link #generateSSOTokens(String) generate} SSO tokens<li>
 * {@link #generateSSOAppToken(String) generate} SSO application tokens<li>
 * {@link #logout() logout}. </ol>
 * All calls are delegated to {@link com.teamcenter.ss.server.SSOAppSession}.
 *
 * @deprecated replaced by {@see com.teamcenter.ss.server.SSOAppSession}
 */
@Deprecated
public final class SSOAppSession
{
    /**
     * All operations forward to this delegate; it is set once during construction and never
     * replaced.
     */
    private com.teamcenter.ss.server.SSOAppSession delegateTC = null;


    /**
     * Constructor SSOAppSession.
     *
     * @param logId The application's log ID.
     * @param ssoDefLoc Location of SSO definition file.
     * @param serviceBaseUrl The base URL for accessing SSO Service (the URL for
     *            SSO Service without the actual APIs).
     */
    public SSOAppSession(String logId, String ssoDefLoc, URL serviceBaseUrl)
    {
        this(logId, ssoDefLoc, serviceBaseUrl, null);
    }


    /**
     * Constructor SSOAppSession.
     *
     * @param logId The application's log ID.
     * @param ssoDefLoc Location of SSO definition file.
     * @param serviceBaseUrl The base URL for accessing SSO Service (the URL for
     *            SSO Service without the actual APIs).
     * @param ssoAppContext The SSOToken array to generate application session.
     */
    public SSOAppSession(
        String logId, String ssoDefLoc,
        URL serviceBaseUrl, SSOToken[] ssoAppContext)
    {
        if (serviceBaseUrl == null)
        {
            throw new IllegalArgumentException("Null URL. Cannot initialize. ");
        }

        String baseUrl =
            serviceBaseUrl.getProtocol() + "://" + serviceBaseUrl.getHost();
        // getPort returns -1 when the URL names no port, so the default port is left implicit
        // instead of appearing as ":-1".
        if (serviceBaseUrl.getPort() != -1)
        {
           baseUrl += (":" + serviceBaseUrl.getPort());
        }
        baseUrl += serviceBaseUrl.getFile();

        initialize(logId, ssoDefLoc, baseUrl, ssoAppContext);
    }


    /**
     * Constructor SSOAppSession.
     *
     * @param logId The application's log ID.
     * @param ssoDefLoc Location of SSO definition file.
     * @param serviceBaseUrl The base URL for accessing SSO Service (the URL for
     *            SSO Service without the actual APIs).
     */
    public SSOAppSession(String logId, String ssoDefLoc, String serviceBaseUrl)
    {
        this(logId, ssoDefLoc, serviceBaseUrl, null);
    }


    /**
     * Constructor SSOAppSession.
     *
     * @param logId The application's log ID.
     * @param ssoDefLoc Location of SSO definition file
     * @param serviceBaseUrl The base URL for accessing SSO Service (the URL for
     *            SSO Service without the actual APIs).
     * @param ssoAppContext The SSOToken array to generate application session.
     */
    public SSOAppSession(String logId, String ssoDefLoc,
                         String serviceBaseUrl, SSOToken[] ssoAppContext)
    {
        // Only null is rejected here; the string is otherwise passed on unparsed.
        if (serviceBaseUrl == null)
        {
            throw new IllegalArgumentException("Null URL. Cannot initialize. ");
        }
        initialize(logId, ssoDefLoc, serviceBaseUrl, ssoAppContext);
    }


    /**
     * Converts the tokens and creates the delegate session.
     */
    private void initialize(String logId, String ssoDefLoc, String serviceBaseUrl,
                       SSOToken[] ssoAppContext)
    {
        // With no tokens this stays null and the delegate session is created without an
        // application context.
        com.teamcenter.ss.SSOToken[] delegates = null;

        // Initialize tokens
        if (ssoAppContext != null)
        {
            delegates = new com.teamcenter.ss.SSOToken[ssoAppContext.length];

            for (int i = 0; i < ssoAppContext.length; i++)
            {
                // Tokens are matched by exact class name, so subclasses of these token types match
                // none of the branches.
                String className = ssoAppContext[i].getClass().getName();

                // Unmatched tokens leave a null entry at their index, keeping the array length
                // equal to the input length; a null element in the input throws a
                // NullPointerException.
                if (className.equals("com.mivaren.tc.sso.SSOAppToken"))
                {
                    String appUserId = ((SSOAppToken)ssoAppContext[i]).getAppUserId();
                    String sessionKey = ((SSOAppToken)ssoAppContext[i]).getSSOSessionKey();
                    delegates[i] = new com.teamcenter.ss.SSOAppToken(appUserId, sessionKey);
                }
                else if (className.equals("com.mivaren.tc.sso.HttpCookieToken"))
                {
                    String name = ((HttpCookieToken)ssoAppContext[i]).getName();
                    String value = ((HttpCookieToken)ssoAppContext[i]).getValue();
                    String path = ((HttpCookieToken)ssoAppContext[i]).getPath();
                    delegates[i] = new com.teamcenter.ss.HttpCookieToken(name, value, path);
                }
                else if (className.equals("com.mivaren.tc.sso.HttpHeaderToken"))
                {
                    String name = ((HttpHeaderToken)ssoAppContext[i]).getName();
                    String value = ((HttpHeaderToken)ssoAppContext[i]).getValue();
                    delegates[i] = new com.teamcenter.ss.HttpHeaderToken(name, value);
                }
            }
        }
        // Any runtime exception from the delegate constructor propagates unwrapped to the caller.
        delegateTC = new com.teamcenter.ss.server.SSOAppSession(logId, ssoDefLoc, serviceBaseUrl, delegates);
    }


    /**
     * Retrieve the session handle for use by the client device.
     *
     * @return The session handle.
     * @throws SSOConfigurationException for configuration error.
     * @throws SSOSystemException for internal system error.
     * @throws SSOException for error.
     */
    public String getSessionHandle() throws SSOConfigurationException,
        SSOSystemException, SSOException
    {
        try
        {
            return delegateTC.getSessionHandle();
        }
        catch (com.teamcenter.ss.SSOConfigurationException e)
        {
            // Each delegate exception is rethrown as the same-named exception of this package,
            // carrying only the message; the original cause and stack trace are lost.
            throw new SSOConfigurationException(e.getMessage());
        }
        catch (com.teamcenter.ss.SSOSystemException e)
        {
            throw new SSOSystemException(e.getMessage());
        }
        catch (com.teamcenter.ss.SSOException e)
        {
             throw new SSOException(e.getMessage());
        }
    }


    /**
     * Retrieves the application user ID assigned to the current session.
     *
     * @return The application user ID.
     * @throws SSOInvalidSessionException for session invalid error.
     * @throws SSOSystemException for internal system error.
     * @throws SSOException for error.
     */
    public String getAppUserId()
        throws SSOInvalidSessionException, SSOSystemException, SSOException
    {
        try
        {
            return delegateTC.getAppUserId();
        }
        catch (com.teamcenter.ss.SSOInvalidSessionException e)
        {
            throw new SSOInvalidSessionException(e.getMessage());
        }
        catch (com.teamcenter.ss.SSOSystemException e)
        {
            throw new SSOSystemException(e.getMessage());
        }
        catch (com.teamcenter.ss.SSOException e)
        {
            throw new SSOException(e.getMessage());
        }
    }


    /**
     * Retrieve locale being used by this session.
     *
     * @return locale being used by this session.
     * @throws SSOInvalidSessionException for session invalid error.
     * @throws SSOSystemException for internal system error.
     * @throws SSOException for error.
     */
    public Locale getLocale() throws SSOInvalidSessionException, SSOSystemException,
        SSOException
    {
        try
        {
            return delegateTC.getLocale();
        }
        catch(com.teamcenter.ss.SSOInvalidSessionException e)
        {
            throw new SSOInvalidSessionException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOSystemException e)
        {
             throw new SSOSystemException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOException e)
        {
            throw new SSOException(e.getMessage());
        }
    }


    /**
     * Retrieves the login input fields for the configured authentication for
     * the requesting application. This operation is generally called in
     * conjunction with authenticate().
     *
     * @return An SSOLoginInput object that holds the login input fields.
     * @throws SSOInvalidSessionException for session invalid error.
     * @throws SSOSystemException for internal system error.
     * @throws SSOException for error.
     */
    public SSOLoginInput getLoginInput()
            throws SSOInvalidSessionException, SSOSystemException, SSOException
    {
        try
        {
            com.teamcenter.ss.SSOLoginInput delegate = delegateTC.getLoginInput();
            SSOLoginInput loginInput = new SSOLoginInput();
            // The delegate's login inputs are copied entry by entry so callers receive this
            // package's type, not the delegate's.
            Enumeration en = delegate.keys();
            while (en.hasMoreElements())
            {
                String element = (String)en.nextElement();
                loginInput.put(element, delegate.get(element));
            }
            return loginInput;
        }
        catch(com.teamcenter.ss.SSOInvalidSessionException e)
        {
            throw new SSOInvalidSessionException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOSystemException e)
        {
            throw new SSOSystemException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOException e)
        {
            throw new SSOException(e.getMessage());
        }
    }


    /**
     * This method validates an application token for SSO token-based
     * application authentication.
     *
     * @param appUserId The application user ID.
     * @param sessionKey The session key.
     * @throws SSOInvalidTokenException for invalid token error.
     * @throws SSODuplicateHandleException for session duplicate error.
     * @throws SSOSystemException for internal system error.
     * @throws SSOConfigurationException for configuration error and any other SSO error.
     * @throws SSOException for error.
     */
    public void validateAppToken(String appUserId, String sessionKey)
            throws SSOInvalidTokenException, SSODuplicateHandleException,
            SSOSystemException, SSOConfigurationException, SSOException
    {
        try
        {
            delegateTC.validateAppToken(appUserId, sessionKey);
        }
        catch(com.teamcenter.ss.SSOInvalidTokenException e)
        {
            throw new SSOInvalidTokenException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSODuplicateHandleException e)
        {
            throw new SSODuplicateHandleException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOSystemException e)
        {
            throw new SSOSystemException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOConfigurationException e)
        {
            throw new SSOConfigurationException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOException e)
        {
            throw new SSOConfigurationException(e.getMessage());
        }
    }


    /**
     * The authenticate() operation is called to authenticate a user.
     * This operation takes a reference to an SSOLoginInput object, which
     * contains the client-provided authenticator inputs.
     *
     * @param loginInput The SSOLoginInput object that contains the client-provided authenticator inputs.
     *
     * @return SSOLoginStatus holds the results of a login operation,
     *         which includes two values. The status is <tt>true</tt> when the
     *         user is authenticated; <tt>false</tt> otherwise. The second value
     *         is the key-value pairs returned by the authenticators.
     *
     * @throws SSODuplicateHandleException for duplicated session handle.
     * @throws SSOSystemException for any internal error.
     * @throws SSOConfigurationException config setup error.
     * @throws SSOException for any error.
     */
    public SSOLoginStatus authenticate(SSOLoginInput loginInput)
            throws SSODuplicateHandleException, SSOSystemException,
            SSOConfigurationException, SSOException
    {
        SSOLoginStatus loginStatus = null;
        try
        {
            com.teamcenter.ss.SSOLoginInput delegate = new com.teamcenter.ss.SSOLoginInput();
            // A null loginInput causes a NullPointerException here, before the delegate is called.
            Enumeration en = loginInput.keys();
            while (en.hasMoreElements())
            {
                String element = (String)en.nextElement();
                delegate.put(element, loginInput.get(element));
            }
            com.teamcenter.ss.SSOLoginStatus status = delegateTC.authenticate(delegate);

            // The result is rebuilt from the delegate status: the authenticated flag and the
            // key-value table returned by the authenticators.
            boolean success = status.userIsAuthenticated();
            Hashtable table = status.getLoginReturnStatus();
            loginStatus = new SSOLoginStatus(table, success);
        }
        catch(com.teamcenter.ss.SSODuplicateHandleException e)
        {
            throw new SSODuplicateHandleException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOSystemException e)
        {
            throw new SSOSystemException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOConfigurationException e)
        {
            throw new SSOConfigurationException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOException e)
        {
            throw new SSOException(e.getMessage());
        }
        return loginStatus;
    }


    /**
     * The reauthenticate() operation performs client-specified
     * re-authentication. This operation takes a reference to an SSOLoginInput
     * object, which contains the client-provided re-authenticator inputs.
     *
     * @param loginInput client-provided authenticator inputs.
     * @return SSOLoginStatus holds the results of a login operation,
     *         which includes two values. The status is <tt>true</tt> when the
     *         user is authenticated; <tt>false</tt> otherwise. The second value
     *         is the key-value pairs returned by the authenticators.
     * @throws SSOInvalidSessionException for invalid session.
     * @throws SSOSystemException for internal error.
     * @throws SSOException for error.
     */
    public SSOLoginStatus reauthenticate(SSOLoginInput loginInput)
            throws SSOInvalidSessionException, SSOSystemException, SSOException
    {
        SSOLoginStatus loginStatus = null;
        try
        {
            com.teamcenter.ss.SSOLoginInput delegate = new com.teamcenter.ss.SSOLoginInput();
            // The inputs are copied into the delegate's type the same way as in authenticate.
            Enumeration en = loginInput.keys();
            while (en.hasMoreElements())
            {
                String element = (String)en.nextElement();
                delegate.put(element, loginInput.get(element));
            }
            com.teamcenter.ss.SSOLoginStatus status = delegateTC.reauthenticate(delegate);
            boolean success = status.userIsAuthenticated();
            Hashtable table = status.getLoginReturnStatus();
            loginStatus = new SSOLoginStatus(table, success);
        }
        catch(com.teamcenter.ss.SSOInvalidSessionException e)
        {
            throw new SSOInvalidSessionException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOSystemException e)
        {
            throw new SSOSystemException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOException e)
        {
            throw new SSOException(e.getMessage());
        }
        return loginStatus;
    }


    /**
     * Logs out the current session.
     *
     * @throws SSOSystemException for internal error.
     * @throws SSOException for any error.
     */
    public void logout()
        throws SSOSystemException, SSOException
    {
        try
        {
            delegateTC.logout();
        }
        catch(com.teamcenter.ss.SSOSystemException e)
        {
            throw new SSOSystemException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOException e)
        {
            throw new SSOException(e.getMessage());
        }
    }


    /**
     * resetSessionHandle() resets the session handle of an SSO session.
     *
     * @param sessionHandle new session handle.
     * @throws SSODuplicateHandleException for duplicated session handle.
     * @throws SSOSystemException for internal error.
     * @throws SSOConfigurationException for configuration error.
     * @throws SSOException for any error.
     */
    public void resetSessionHandle(String sessionHandle) throws
            SSODuplicateHandleException, SSOSystemException,
            SSOConfigurationException, SSOException
    {
        try
        {
            delegateTC.resetSessionHandle(sessionHandle);
        }
        catch(com.teamcenter.ss.SSODuplicateHandleException e)
        {
            throw new SSODuplicateHandleException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOSystemException e)
        {
            throw new SSOSystemException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOConfigurationException e)
        {
            throw new SSOConfigurationException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOException e)
        {
            throw new SSOException(e.getMessage());
        }
    }


    /**
     * Retrieve the user attributes for the requesting user.
     *
     * @param userAttributeKeys user attributes.
     * @return SSOStringHashtable Attributes are delivered as a string hashtable.
     * @throws SSOInvalidSessionException for invalid session.
     * @throws SSOSystemException for internal error.
     * @throws SSOException for any error.
     */
    public SSOStringHashtable getUserAttributes(String[] userAttributeKeys)
            throws SSOInvalidSessionException, SSOSystemException,
            SSOException
    {
        try
        {
            com.teamcenter.ss.SSOStringHashtable delegate = delegateTC.getUserAttributes(userAttributeKeys);
            SSOStringHashtable userAttributesTable = new SSOStringHashtable();
            Enumeration en = delegate.keys();
            while (en.hasMoreElements())
            {
                String element = (String)en.nextElement();
                userAttributesTable.put(element, delegate.get(element));
            }
            return userAttributesTable;
        }
        catch(com.teamcenter.ss.SSOInvalidSessionException e)
        {
            throw new SSOInvalidSessionException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOSystemException e)
        {
            throw new SSOSystemException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOException e)
        {
            throw new SSOException(e.getMessage());
        }
    }


    /**
     * Retrieve the information about the specified application.
     *
     * @param appId The application's ID.
     * @return The application information as a string hashtable; empty if
     *         none is available.
     * @throws SSOInvalidSessionException for an invalid session Id.
     * @throws SSOSystemException for internal error.
     * @throws SSOException for any error.
     */
    public SSOStringHashtable getAppInfo(String appId)
            throws SSOInvalidSessionException, SSOSystemException, SSOException
    {
        // The copy is done outside the try block, so only delegate failures are translated into
        // this package's exceptions.
        com.teamcenter.ss.SSOStringHashtable delegate = null;
        try
        {
            delegate = delegateTC.getAppInfo(appId);
        }
        catch(com.teamcenter.ss.SSOInvalidSessionException e)
        {
            throw new SSOInvalidSessionException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOSystemException e)
        {
            throw new SSOSystemException(e.getMessage());
        }
        catch(com.teamcenter.ss.SSOException e)
        {
            throw new SSOException(e.getMessage());
        }
        SSOStringHashtable table = new SSOStringHashtable();
        // A null result from the delegate yields an empty table, never null.
        if (delegate != null)
        {
            Enumeration en = delegate.keys();
            while (en.hasMoreElements())
            {
                String element = (String)en.nextElement();
                table.put(element, delegate.get(element));
            }
        }
        return table;
    }


    /**
     * Generates the SSO tokens for the application.
     * <br>
     * The returned SSOToken array holds SSO information to be used by the client
     * application to establish a session with the server application.
     *
     * @param deviceId Device that requires the login.
     * @return Array of SSO tokens.
     * @throws SSOInvalidSessionException for invalid session.
     * @throws SSOAuthorizationException if the user is not authorized.
     * @throws SSOSystemException for internal error, or if no tokens were generated.
     * @throws SSOConfigurationException for configuration error.
     * @throws SSOException for any error.
     */
    public SSOToken[] generateSSOTokens(String deviceId)
            throws SSOInvalidSessionException, SSOAuthorizationException, SSOSystemException,
            SSOConfigurationException, SSOException
    {
        SSOToken[] tokens = null;
        com.teamcenter.ss.SSOToken[] delegate = null;
        try
        {
            delegate = delegateTC.generateSSOTokens(deviceId);
        }
        catch (com.teamcenter.ss.SSOInvalidSessionException e)
        {
            throw new SSOInvalidSessionException(e.getMessage());
        }
        catch (com.teamcenter.ss.SSOAuthorizationException e)
        {
            throw new SSOAuthorizationException(e.getMessage());
        }
        catch (com.teamcenter.ss.SSOSystemException e)
        {
            throw new SSOSystemException(e.getMessage());
        }
        catch (com.teamcenter.ss.SSOConfigurationException e)
        {
            throw new SSOConfigurationException(e.getMessage());
        }
        catch (com.teamcenter.ss.SSOException e)
        {
            throw new SSOException(e.getMessage());
        }

        // Make a copy before returning
        if (delegate == null)
        {
            throw new SSOSystemException("Token generation failure");
        }
        int l = delegate.length;
        tokens = new SSOToken[l];
        // An empty delegate array produces an empty result array.
        for (int i = 0; i < l; i++)
        {
            // Exact class matching again: a delegate token of any other class leaves a null entry
            // at that index in the result.
            if (delegate[i].getClass().equals(com.teamcenter.ss.SSOAppToken.class))
            {
                com.teamcenter.ss.SSOAppToken token = (com.teamcenter.ss.SSOAppToken)delegate[i];
                tokens[i] = new SSOAppToken(token.getAppUserId(), token.getSSOSessionKey());
            }
            else if (delegate[i].getClass().equals(com.teamcenter.ss.HttpCookieToken.class))
            {
                com.teamcenter.ss.HttpCookieToken token = (com.teamcenter.ss.HttpCookieToken)delegate[i];
                tokens[i] = new HttpCookieToken(token.getName(), token.getValue(), token.getPath());
            }
            else if (delegate[i].getClass().equals(com.teamcenter.ss.HttpHeaderToken.class))
            {
                com.teamcenter.ss.HttpHeaderToken token = (com.teamcenter.ss.HttpHeaderToken)delegate[i];
                tokens[i] = new HttpHeaderToken(token.getName(), token.getValue());
            }
        }

        return tokens;
    }


    /**
     * The generateSSOAppToken() generates an Application SSO Token to
     * be used by the client application to establish a session with the server
     * application.
     *
     * @param deviceId Device that requires the login.
     * @return The application SSO token.
     * @throws SSOInvalidSessionException for invalid session.
     * @throws SSOAuthorizationException if the user is not authorized.
     * @throws SSOSystemException for internal error, or if no token was generated.
     * @throws SSOConfigurationException for configuration error.
     * @throws SSOException for any error.
     */
    public SSOAppToken generateSSOAppToken(String deviceId)
            throws SSOInvalidSessionException, SSOAuthorizationException, SSOSystemException,
            SSOConfigurationException, SSOException
    {
        com.teamcenter.ss.SSOAppToken delegate = null;
        SSOAppToken appToken = null;

        try
        {
            delegate = delegateTC.generateSSOAppToken(deviceId);
        }
        catch (com.teamcenter.ss.SSOInvalidSessionException e)
        {
            throw new SSOInvalidSessionException(e.getMessage());
        }
        catch (com.teamcenter.ss.SSOAuthorizationException e)
        {
             throw new SSOAuthorizationException(e.getMessage());
        }
        catch (com.teamcenter.ss.SSOSystemException e)
        {
             throw new SSOSystemException(e.getMessage());
        }
        catch (com.teamcenter.ss.SSOConfigurationException e)
        {
             throw new SSOConfigurationException(e.getMessage());
        }
        catch (com.teamcenter.ss.SSOException e)
        {
             throw new SSOException(e.getMessage());
        }

        // Make a copy before returning
        if (delegate == null)
        {
            throw new SSOSystemException("Token generation failure");
        }
        String appUserId = delegate.getAppUserId();
        String sessionKey = delegate.getSSOSessionKey();
        appToken = new SSOAppToken(appUserId, sessionKey);

        return appToken;
    }


    /**
     * NOTE: This main is used to conduct simple test.
    */
    public static void main(String[] args)
    {
        URL url = null;

        String tcssoServiceUrl = "http://localhost:7001/tcssoservice";
        // More than one argument prints usage and stops; with no argument the local default
        // service URL is used.
        if (args.length > 1 )
        {
            System.out.println("Usage: java SSOAppTester ssoserviceURL");
            System.out.println("    ssoserviceURL: URL to the SSO Service");
            System.out.println("    Example: SSOAppTester " + tcssoServiceUrl);
            return;
        }
        else if (args.length == 1)
        {
            tcssoServiceUrl = args[0];
        }

        System.out.println("Initiating SSOAppSession test on " + tcssoServiceUrl);

        Object rpcBinding = null;

        // Only checks that the URL parses and that a session object can be built; no server call
        // is made.
        try
        {
            url = new URL(tcssoServiceUrl);
        }
        catch (Exception e)
        {
            System.out.println("Unknown exception during SSORequestHandler creation.");
            System.out.println(e.getMessage());
            System.out.println(e.toString());
            System.out.println("Stopping.");
            return;
        }

        System.out.println("XmlRpcBinding created OK.");

        // Create the SSOAppSession for the application
        System.out.println("Creating SSOAppSession...");

        SSOAppSession appSession = null;

        try
        {
            // A null SSO definition location and no application context are passed to the
            // four-argument URL constructor.
            appSession = new SSOAppSession("TCSSOLoginService", null, url);
        }
        catch (Exception e)
        {
            System.out.println("Unknown exception during SSOAppSession creation.");
            System.out.println(e.getMessage());
            System.out.println(e.toString());
            System.out.println("Stopping.");
            return;
        }
        System.out.println("SSOAppSession created OK.");
    }
}
