package com.teamcenter.simpleclients;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.services.loose.core._2011_06.Session;
import com.teamcenter.soa.client.CredentialManager;
import com.teamcenter.soa.client.SsoCredentials;
import com.teamcenter.soa.exceptions.CanceledOperationException;

import java.util.Locale;
import java.util.Properties;

// Basic Prompt or SSO login credential manager.
public class PromptOrSsoCredentials implements CredentialManager {

    private Properties options;
    private Session.Credentials credentials;

    public PromptOrSsoCredentials( Properties opt )
    {
        options = opt;
        credentials = new Session.Credentials();
        credentials.user = opt.getProperty( HelloTc.USER );
        credentials.password = opt.getProperty( HelloTc.PASS_WORD );
        credentials.group = "";
        credentials.role = "";
        credentials.locale = Locale.getDefault().toString();
        credentials.descrimator = "HelloTcJava";
    }

    /**
     * Returns the type of credentials required.
     *
     * @return the credential type code 2
     */
    @Override
    public int getCredentialType() {
        // The credential type is the code 2.
        return 2;
    }

    /**
     * Get the user credentials in response to an InvalidCredentialsException
     * returned by the service operation. When logging in with SSO, or when
     * prompting is disabled, the login is canceled; otherwise the user is
     * prompted for credentials.
     *
     * @param ice The InvalidCredentialsException thrown by the server.
     * @return A String Array containing (user, password, group, role, discrimator)
     * @throws CanceledOperationException is thrown by the application if it cannot provide
     *                                    the requested credentials.
     *
     */
    @Override
    public String[] getCredentials(InvalidCredentialsException ice) throws CanceledOperationException {
        // Failed to login with SSO credentials
        if ( options.getProperty( HelloTc.SSO_URL ) != null )
        {
            // SSO credentials cannot be re-prompted, so a failed SSO login cancels instead of
            // looping.
            throw new CanceledOperationException("Failed to login with SSO credentials. " + ice.getMessage());
        }
        if ( !"true".equals( options.get( HelloTc.PROMPT ) ) )
        {
            throw new CanceledOperationException("Failed to login with the configured credentials. " + ice.getMessage());
        }

        // Otherwise prompt for credentials
        return toArray ( promptForCredentials() );
    }

    /**
     * The user cannot be identified. Provide a valid login credentials.
     * @return A String Array containing (user, password, group, role, discrimator)
     *
     * @param iue InvalidUserException thrown by the server.
     *
     * @throws CanceledOperationException is thrown by the application if it cannot provide
     *                                    the requested credentials.
     */
    @Override
    public String[] getCredentials(InvalidUserException iue) throws CanceledOperationException {
        return toArray(promptForCredentials());
    }

    /**
     * This method establishes a group and role that will be entered to the
     * Teamcenter session.
     */
    @Override
    public void setGroupRole(String group, String role) {
        // Set group/role
        credentials.group = group;
        credentials.role  = role;
    }

    /**
     * This method establishes a user credentials that will be used to login to the
     * Teamcenter session.
     */
    @Override
    public void setUserPassword(String user, String password, String descrim) {
        credentials.user          = user;
        credentials.password      = password;
        credentials.descrimator   = descrim;
    }

    public Session.Credentials promptForCredentials () throws CanceledOperationException {

        if ( options.getProperty( HelloTc.SSO_URL ) != null )
        {
            // Builds SSO credentials and takes only user and password from the result; group, role
            // and discriminator stay as held.
            return toCreds ( new SsoCredentials( options.getProperty( HelloTc.SSO_URL ),
                    options.getProperty ( HelloTc.APP_ID )).getCredentials( new InvalidUserException("") ) );
        }

        // Prompt for credentials
		if ( options.get( HelloTc.PROMPT ).equals ( "true" ) ) {
            credentials.user = HelloTc.prompt ( "Please enter user credentials (return to quit):\nUser Name: ", false );

            // An empty user name is the user's way to quit and ends the login loop as a
            // cancellation.
            if ( credentials.user.length ( ) == 0 )
            {
            	// Empty user name, throw the cancelled exception
                throw new CanceledOperationException ( "" );
            }
		    credentials.password = HelloTc.prompt( "Password: ", true );
		}
        return credentials;
    }

    private String[] toArray (Session.Credentials credentials)
    {
        return new String[]{credentials.user,credentials.password,credentials.group,credentials.role,credentials.descrimator};
    }

    /**
     * Expects at least two elements, user then password; it updates and returns the shared
     * credentials object rather than a new one.
     */
    public Session.Credentials toCreds( String[] creds )
    {
        credentials.user = creds[0];
        credentials.password = creds[1];
        return credentials;
    }
}
