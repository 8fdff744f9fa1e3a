/*
 * Supplies credentials to the HTTP client when a server or proxy sends an NTLM or RFC 2617
 * challenge. Each call reads the user and password from the pacuser and pacpassword system
 * properties, and falls back to built-in defaults when they are not set. It then builds
 * NTCredentials from the user, the password, the local host name as the workstation and the domain
 * field. Failures are reported as CredentialsNotAvailableException, using localized text from the
 * proxy text bundle.
 */
package com.teamcenter.net.proxy.http;

import com.teamcenter.net.auth.http.DialogUtil;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.auth.AuthScheme;
import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;
import org.apache.commons.httpclient.auth.CredentialsProvider;
import org.apache.commons.httpclient.auth.NTLMScheme;
import org.apache.commons.httpclient.auth.RFC2617Scheme;

public final class PACCredentialsProvider implements CredentialsProvider {
	
	private static final String DEFAULT_PACSERVER_USERID = "dummyuser";
	private static final String DEFAULT_PACSERVER_PASSWORD = "123";
	/**
	 * Written only from a login dialog result; otherwise the empty string is passed as the NT
	 * domain. Because it is an instance field, a value set by one call carries over to later calls
	 * on the same provider.
	 */
	private String domain = "";
	/**
	 * Captured once at construction and used for every localized error message this provider
	 * raises.
	 */
	private Locale locale = Locale.getDefault();
	// Resource text handler -- for getting localized message
    private static LocaleMessageHandler localizer = new LocaleMessageHandler("com.teamcenter.net.proxy"
																			+ ".i18n.TextBundle");
    public PACCredentialsProvider()
	{
		super();
	}
	// implement org.apache.commons.httpclient.auth.CredentialsProvider interface
	
    public Credentials getCredentials(final AuthScheme authscheme, final String host,
            final int port, final boolean proxy) throws CredentialsNotAvailableException {

        // A null scheme gets null back rather than an exception, so the client proceeds without
        // credentials for that challenge.
        if (authscheme == null) {
            return null;
        }
        
        String tccsHostMachine ="";
        try {
        	// The local host name becomes the workstation part of the NTCredentials; if it cannot
        	// be looked up, the whole request for credentials fails.
        	InetAddress addr = InetAddress.getLocalHost();        	
        	tccsHostMachine = addr.getHostName(); 
        } catch (UnknownHostException e) {
        	// cannot get host name. throws CredentialsNotAvailabeException
        	throw new CredentialsNotAvailableException
        				(localizer.getMessage("cred_prov_msg1", locale));
        }
        
 	   // 
        // PAC auto configuration user ID & password--
        // use either Java property pacuser and pacpassword
        // or use default standard user id and password
        //
	    Credentials creds = null;
	    // Both a missing and an empty property fall back to the default, so -Dpacuser= with no
	    // value still uses the default user; the password is handled the same way.
	    String user = System.getProperty("pacuser");
	    if (user == null || user.length() == 0) {
	   	   user = DEFAULT_PACSERVER_USERID;
	    }
	   String password = System.getProperty("pacpassword");
	 	if (password == null || password.length() == 0) {
	   	   password = DEFAULT_PACSERVER_PASSWORD;
	    }
 
       // try to acquire user id & password from user through dialog box
        if (user == null || user.equals(""))
        {
        	try
        	{
        		DialogUtil.LoginCredentials loginCreds = DialogUtil.displayLoginDialog("login_dialog_msg2",  new String[] {authscheme.getRealm()}, locale);
        		user = loginCreds.getUsername();
        		password = loginCreds.getPassword();
        		domain = loginCreds.getDomain();

        	}
        	catch ( UnsupportedCallbackException uCE ) {
        	   // won't get password
               throw new CredentialsNotAvailableException( uCE.getMessage() );
        	}
        	// if still no alphanumeric characters in user name and password, 
        	// will not proceed any further.
        	if ( (user == null) || (user.length() <= 0) || (password == null) || (password.length() <= 0) ) {
        	   throw new CredentialsNotAvailableException( localizer.getMessage("cred_prov_msg2", locale) );
        	}
        }

        // Only NTLM and RFC 2617 schemes such as Basic and Digest get credentials. NTCredentials
        // serves both because it also carries the plain user and password. Any other scheme raises
        // a localized error.
        if (authscheme instanceof NTLMScheme || authscheme instanceof RFC2617Scheme)
        {
            creds = new NTCredentials(user, password, tccsHostMachine, domain);
        } else {
        	throw new CredentialsNotAvailableException(localizer.getMessage("cred_prov_msg3", locale));
        }
        return creds;
    }

}
