package com.mivaren.tc.sso.app.client;

import com.mivaren.tc.sso.SSOAppToken;
import com.mivaren.tc.sso.SSOAuthorizationException;
import com.mivaren.tc.sso.SSOConfigurationException;
import com.mivaren.tc.sso.SSOException;
import com.mivaren.tc.sso.SSOSystemException;
import com.mivaren.tc.sso.SSOToken;

import java.util.Locale;

/**
 * SSO session interface for client-side SSO session settings and operations.
 * The session is used to generate tokens for establishing sessions with
 * servers on behalf of the authenticated user.
 */
@Deprecated
public interface SSOSession
{
    /**
     * This method returns a token array.
     * <br>
     * The method generates a set of SSO tokens to be used by a client to
     * establish a session with a Web server.
     *
     * @param deviceId device that requires the login.
     * @return token array. Can be <code>null</code>.
     * @throws SSOConfigurationException due to configuration setup errors.
     * @throws SSOAuthorizationException due to inability to authorize certain
     *             privileged operations (unauthorized).
     * @throws SSOSystemException due to internal system error.
     * @throws SSOException due to error.
     */
    public SSOToken[] generateSSOTokens(String deviceId) throws SSOConfigurationException,
        SSOAuthorizationException, SSOSystemException, SSOException;


    /**
     * This method returns an app token.
     * <br>
     * The method generates an application level SSO token to be used by a
     * client application to establish a session with application server. This
     * token contains the application user ID and a session key.
     *
     * @param deviceId device that requires the login.
     * @return application token. Can be <code>null</code>.
     * @throws SSOConfigurationException due to configuration setup errors.
     * @throws SSOAuthorizationException due to inability to authorize certain
     *             privileged operations (unauthorized).
     * @throws SSOSystemException due to internal system error.
     * @throws SSOException due to error.
     */
    public SSOAppToken generateSSOAppToken(String deviceId)
            throws SSOConfigurationException, SSOAuthorizationException,
            SSOSystemException, SSOException;


    /**
     * This method returns the locale being used by this client session.
     *
     * @return The locale of this session.
     */
    public Locale getLocale();
}
