package com.teamcenter.soa.client;

import com.mivaren.tc.sso.SSOAppToken;
import com.mivaren.tc.sso.SSOException;
import com.mivaren.tc.sso.app.client.SSOClient;
import com.mivaren.tc.sso.app.client.SSOSession;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.soa.exceptions.CanceledOperationException;

/**
 * Credentials from the single sign-on service at the given URL for the given application: the
 * user name and the token the service issues stand in for user and password. The sign-on session
 * comes from the sign-on client (SSOClient), which logs on at the service when the process has no
 * session there yet.
 */
public class SsoCredentials implements CredentialManager
{
    private final String mSsoUrl;
    private final String mAppId;
    /**
     * These start empty rather than null, so the credential array holds no null until a setter
     * passes one.
     */
    private String mUser = "";
    private String mToken = "";
    private String mGroup = "";
    private String mRole = "";
    private String mDiscriminator = "";

    public SsoCredentials(String ssoUrl, String appId)
    {
        mSsoUrl = ssoUrl;
        mAppId = appId;
    }

    public String getSSOUrl()
    {
        return mSsoUrl;
    }

    @Override
    public int getCredentialType()
    {
        return 1;
    }

    @Override
    public String[] getCredentials(InvalidCredentialsException e) throws CanceledOperationException
    {
        // A refused token is not asked for again; the login is canceled instead.
        throw new CanceledOperationException("The single sign-on credentials for " + mAppId + " from " + mSsoUrl
                + " were refused. " + e.getMessage());
    }

    /**
     * Asks the sign-on service for an application token: its user id and session key become the
     * user and password of the login.
     *
     * @throws CanceledOperationException the sign-on service of the URL could not give a token
     */
    @Override
    public String[] getCredentials(InvalidUserException e) throws CanceledOperationException
    {
        try
        {
            SSOSession session = new SSOClient(mSsoUrl).getSSOSession(true);
            SSOAppToken token = session.generateSSOAppToken(mAppId);
            // A missing token takes the same path as a sign-on error and cancels the login.
            if (token == null)
                throw new SSOException("The sign-on service gave no application token.");
            mUser = token.getAppUserId();
            mToken = token.getSSOSessionKey();
        }
        catch (SSOException ex)
        {
            throw new CanceledOperationException("No single sign-on token for " + mAppId + " could be had from "
                    + mSsoUrl + ". " + ex.getMessage());
        }
        // The order is user, token, group, role, discriminator; group and role are those given to
        // setGroupRole.
        return new String[] { mUser, mToken, mGroup, mRole, mDiscriminator };
    }

    @Override
    public void setGroupRole(String group, String role)
    {
        mGroup = group;
        mRole = role;
    }

    @Override
    public void setUserPassword(String user, String password, String discriminator)
    {
        // The next getCredentials for an invalid user replaces the user and token set here with
        // those of a fresh token.
        mUser = user;
        mToken = password;
        mDiscriminator = discriminator;
    }
}
