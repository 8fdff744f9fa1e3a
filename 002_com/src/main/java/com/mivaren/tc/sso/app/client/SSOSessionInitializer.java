package com.mivaren.tc.sso.app.client;

import com.mivaren.tc.sso.SSOConfigurationException;
import com.mivaren.tc.sso.SSOException;
import com.mivaren.tc.sso.SSOLoginFailureException;
import com.mivaren.tc.sso.SSOSystemException;

import java.util.Properties;

/**
 * The interface provides an API to retrieve an SSO session. An implementing
 * class provides a particular way of initializing clients to SSO sessions; it
 * is selected and used by {@link com.mivaren.tc.sso.app.client.SSOClient}.
 * If the {@link #setConfig(java.util.Properties) config} properties object is
 * <code>null</code> or contains a value <code>null</code>, the instance must
 * use the settings of the JVM.
 */
@Deprecated
public interface SSOSessionInitializer
{
    /**
     * This method sets the login URL of the SSO server. If the session
     * initializer does not support login, it can be just ignored.
     *
     * @param url login URL
     */
    public void setLoginURL(String url);


    /**
     * Method setConfig.
     *
     * @param props The configuration properties of the initializer.
     */
    public void setConfig(Properties props);


    /**
     * This method is used to return an existing SSO session.
     * <br>
     * The client must call {@link #startNewSession() startNewSession} if
     * this returns <code>null</code>. These two methods are called by the
     * {@link com.mivaren.tc.sso.app.client.SSOClient#getSSOSession(boolean) SSOClient.getSSOSession}
     * method.
     *
     * @return an existing session or <code>null</code> if there's no current
     *         SSO session.
     * @throws SSOConfigurationException for any potential configuration setup
     *             errors.
     * @throws SSOSystemException for any internal system error.
     * @throws SSOException if there is a runtime error.
     */
    public SSOSession getExistingSession()
            throws SSOConfigurationException, SSOSystemException, SSOException;


    /**
     * This method is used to return a new SSO session. Typically, this could
     * entail a login operation.
     *
     * @return new SSO session.
     * @throws SSOLoginCancelledException if the login is cancelled.
     * @throws SSOLoginFailureException for invalid credentials.
     * @throws SSOConfigurationException for any potential configuration setup errors.
     * @throws SSOSystemException for any internal system error.
     * @throws SSOException if there is a runtime error.
     */
    public SSOSession startNewSession()
            throws SSOLoginCancelledException, SSOLoginFailureException,
            SSOConfigurationException, SSOSystemException, SSOException;
}
