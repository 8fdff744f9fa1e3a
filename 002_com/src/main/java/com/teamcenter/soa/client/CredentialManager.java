package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.soa.exceptions.CanceledOperationException;

/**
 * Gives the connection the credentials to log in with when the server asks for them: after a
 * refused login, or when the session has ended. The credentials are returned as
 * { user, password, group, role, discriminator }.
 */
public interface CredentialManager
{
    /** The credential type of a plain user and password. */
    public static final int CLIENT_CREDENTIAL_TYPE_STD = 2;

    /**
     * A credential manager of credential type 3 or 4, whose user logs in on behalf of a sponsored
     * user ("user:sponsoredUser").
     */
    public interface SponsoredCredentials extends CredentialManager
    {
        /**
         * The sponsored user, which is paired with the login user as "user:sponsoredUser".
         */
        void setSponsoredUser(String sponsoredUser);
    }

    /** The kind of credentials this manager gives (for example user/password or single sign-on). */
    int getCredentialType();

    /**
     * Credentials to try after the server refused the previous ones.
     *
     * @throws CanceledOperationException when the user gives none
     */
    String[] getCredentials(InvalidCredentialsException e) throws CanceledOperationException;

    /**
     * Credentials to log in again after the server ended the session.
     *
     * @throws CanceledOperationException when the user gives none
     */
    String[] getCredentials(InvalidUserException e) throws CanceledOperationException;

    void setGroupRole(String group, String role);

    /**
     * Takes user, password and discriminator together. Group and role are set separately through
     * setGroupRole.
     */
    void setUserPassword(String user, String password, String discriminator);
}
