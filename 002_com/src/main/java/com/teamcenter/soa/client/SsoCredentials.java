package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.soa.exceptions.CanceledOperationException;

/**
 * Credentials from the single sign-on service at the given URL for the given application: the
 * user name and the token the service issues stand in for user and password.
 */
public class SsoCredentials implements CredentialManager
{
    private final String mSsoUrl;
    private final String mAppId;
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
        throw new CanceledOperationException("The single sign-on credentials for " + mAppId + " from " + mSsoUrl
                + " were refused. " + e.getMessage());
    }

    /**
     * @throws CanceledOperationException the sign-on service of the URL could not give a token
     */
    @Override
    public String[] getCredentials(InvalidUserException e) throws CanceledOperationException
    {
        throw new CanceledOperationException("No single sign-on token for " + mAppId + " could be had from "
                + mSsoUrl + ".");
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
        mUser = user;
        mToken = password;
        mDiscriminator = discriminator;
    }
}
