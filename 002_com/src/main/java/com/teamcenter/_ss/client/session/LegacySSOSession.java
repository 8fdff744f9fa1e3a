package com.teamcenter._ss.client.session;

import com.mivaren.tc.sso.SSOAppToken;
import com.mivaren.tc.sso.SSOAuthorizationException;
import com.mivaren.tc.sso.SSOConfigurationException;
import com.mivaren.tc.sso.SSOException;
import com.mivaren.tc.sso.SSOSystemException;
import com.mivaren.tc.sso.SSOToken;
import com.mivaren.tc.sso.app.client.SSOSession;
import com.mivaren.tc.sso.app.server.SSOAppSession;

import java.util.Locale;

/**
 * Client sign-on session over an authenticated application session of the sign-on service.
 */
public class LegacySSOSession implements SSOSession
{
    private SSOAppSession mAppSession;

    public LegacySSOSession(SSOAppSession appSession)
    {
        mAppSession = appSession;
    }

    public SSOToken[] generateSSOTokens(String deviceId)
        throws SSOConfigurationException, SSOAuthorizationException, SSOSystemException, SSOException
    {
        return mAppSession.generateSSOTokens(deviceId);
    }

    public SSOAppToken generateSSOAppToken(String deviceId)
        throws SSOConfigurationException, SSOAuthorizationException, SSOSystemException, SSOException
    {
        return mAppSession.generateSSOAppToken(deviceId);
    }

    /**
     * @return the locale of the signed-on user, or the JVM's when the service cannot tell it.
     */
    public Locale getLocale()
    {
        try
        {
            // Any SSOException falls back to the JVM default locale, so callers never see the
            // failure.
            return mAppSession.getLocale();
        }
        catch (SSOException e)
        {
            return Locale.getDefault();
        }
    }

    /**
     * @return whether the sign-on service still knows the session.
     */
    boolean isValid()
    {
        try
        {
            // A null user ID counts as unknown. Any service error also counts as invalid, so even
            // a passing failure makes getExistingSession drop this session.
            return mAppSession.getAppUserId() != null;
        }
        catch (SSOException e)
        {
            return false;
        }
    }
}
