/*
 * Supplies credentials to commons-httpclient, through one shared instance, when a proxy or server
 * challenges a request. getCredentials checks that the request is allowed and finds the local host
 * name. Then, under ProxiedHttpClient.PROXY_LOGIN_LOCK, it calls getProxyCredentials for
 * forward-proxy challenges or getReverseProxyCredentials otherwise. Both take the same order:
 * reuse credentials stored in the HttpStateInstance state if they differ from those
 * ProxiedHttpClient holds, else get Kerberos credentials for Negotiate, else show a login dialog
 * for NTLM or RFC2617. New credentials are stored both in the state and in ProxiedHttpClient.
 */
package com.teamcenter.net.proxy.http;

import com.teamcenter.net.auth.KerberosCredentials31;
import com.teamcenter.net.auth.NegotiateScheme31;
import com.teamcenter.net.auth.TCKerberosCredentials31;
import com.teamcenter.net.auth.http.DialogUtil;
import com.teamcenter.net.auth.tccs.HttpAuthenticationException;
import com.teamcenter.net.auth.tccs.HttpStateInstance;
import com.teamcenter.net.commservice.util.LocaleMessageHandler;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.auth.AuthScheme;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;
import org.apache.commons.httpclient.auth.NTLMScheme;
import org.apache.commons.httpclient.auth.RFC2617Scheme;

public final class DefaultCredentialsProvider extends AbstractCredentialsProvider {
	private final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(DefaultCredentialsProvider.class);
    /**
     * There is one instance, so the inherited user, password and domain fields are shared by all
     * callers and are written while the lock is held.
     */
    private static final DefaultCredentialsProvider PROVIDER = new DefaultCredentialsProvider();
	private static LocaleMessageHandler localizer = new LocaleMessageHandler(
	           "com.teamcenter.net.proxy.i18n.TextBundle");

	private DefaultCredentialsProvider(){
	}

	public static DefaultCredentialsProvider getInstance(){
		return PROVIDER;
	}
	
	public Credentials getCredentials( AuthScheme authscheme, String host, int port, boolean proxy )
	    throws CredentialsNotAvailableException {
    	 	
		// Non-proxy challenges are only answered in applet-free mode; otherwise
		// HttpAuthenticationException is thrown before anything is prompted.
		if (!proxy && !this.isAppletFree()) {
			if (TCCS_LOGGER.isDebug()) {
				TCCS_LOGGER.debug("Request not from forward proxy and not applet free mode.");
			}
			throw new HttpAuthenticationException();
		}

		// A missing scheme yields null, meaning no credentials are supplied.
		if ( authscheme == null ) {
			return null;
		}

		String tccsHostMachine = "";
		
		try {
			// The local host name becomes the host field of NTCredentials; if it can't be
			// resolved, the request fails with a localized message.
			InetAddress addr = InetAddress.getLocalHost();
			tccsHostMachine = addr.getHostName();
		}
		catch ( UnknownHostException e ) {
			throw new CredentialsNotAvailableException( localizer.getMessage( "cred_prov_msg1", locale) );
		}

		// Holding the lock lets only one thread at a time read, prompt for and store login
		// credentials.
		synchronized ( ProxiedHttpClient.PROXY_LOGIN_LOCK ) {
			// The scope ties stored credentials to this host, port, realm and scheme, so a
			// different realm on the same host is looked up separately.
			AuthScope authScope = new AuthScope( host, port, authscheme.getRealm(), authscheme.getSchemeName() );
    	
			try {
				if (proxy) {
					return getProxyCredentials(authScope, authscheme, tccsHostMachine);
				} else {
					return getReverseProxyCredentials(authScope, authscheme, tccsHostMachine);
				}
			}
			catch ( UnsupportedCallbackException e ) {
				TCCS_LOGGER.error("DialogCallbackHandler is not registered.", e);
				// DialogCallbackHandler should be registered. Return null.
				return null;
			}
		} // synchronized	    
	} // getCredentials
	
	private Credentials getProxyCredentials(AuthScope authScope, AuthScheme authScheme, String tccsHostMachine) throws UnsupportedCallbackException, CredentialsNotAvailableException {
		Credentials creds;
		if (TCCS_LOGGER.isDebug()) {
			TCCS_LOGGER.debug("Processing Forward Proxy Credentials.");
		}
		//use forward proxy credentials currently being used if there.  This will mimic how the browser will properly reuse creds 
		creds = HttpStateInstance.getState().getProxyCredentials(authScope);
		if (useHttpStateProxyCreds(creds)) {
			if (TCCS_LOGGER.isDebug()) {
				TCCS_LOGGER.debug("Use HttpState Forward Proxy Credentials.");
			}
			//store in ProxiedHttpClient as the credentials currently in use.
			ProxiedHttpClient.setProxyCredentials(creds);
			return creds;
		}
		
		// Check for supported auth scheme
		if ( authScheme instanceof NegotiateScheme31 ) {
			// With always-prompt set, the native Kerberos credentials are not tried at all.
			if ( DialogUtil.isAlwaysPromptForUserName() ) {
				if (TCCS_LOGGER.isDebug()) {
					TCCS_LOGGER.debug("In Negotiate AuthScheme - AlwaysPromptForUsername is enabled. Prompt Login Dialog to get Kerberos Credentials.");
				}
				creds = DialogUtil.getKerberosPromptedCredentials(locale);
			}
			else {
				if (TCCS_LOGGER.isDebug()) {
					TCCS_LOGGER.debug("In Negotiate AuthScheme - Use Native KerberosCredential for Forward Proxy Credentials");
				}
				try {
					KerberosCredentials31 nativeKerberosCreds = KerberosCredentials31.getNativeKerberosCredentials();
					creds = new TCKerberosCredentials31( nativeKerberosCreds );
				}
				catch ( Exception e ) {
					if (TCCS_LOGGER.isInfo()) {
						TCCS_LOGGER.info("Fail to create Native KerberosCredentials for Forward Proxy. Prompt Dialog to get Kerberos Credentials.");
					}
					creds = DialogUtil.getKerberosPromptedCredentials(locale);
				}
			}
			// Stored under the scope, so a later challenge for the same scope can reuse them
			// through the check above.
			HttpStateInstance.getState().setProxyCredentials( authScope, creds);
			//store in ProxiedHttpClient as the credentials currently in use.
			ProxiedHttpClient.setProxyCredentials(creds);
			return creds;
		}
		else {
			// We don't have native support for other Auth Scheme (e.g. NTLMScheme, RFC2617Scheme). 
			// Display Login Dialog to get Login Credentials.
			if (TCCS_LOGGER.isDebug()) {
				TCCS_LOGGER.debug("Display Login Dialog to get Login Credentials for other authScheme (e.g. NTLMScheme, RFC2617Scheme) for Forward Proxy Credentials.");
			}
			DialogUtil.LoginCredentials loginCreds = DialogUtil.displayLoginDialog("login_dialog_msg1", new String[]{authScope.getHost(),
			                                       authScheme.getRealm()}, locale);
			// These overwrite the shared fields of the single instance, so they hold the last
			// entered login.
			user = loginCreds.getUsername();
			password = loginCreds.getPassword();
			domain = loginCreds.getDomain();
		
			// An empty user name or an empty password stops here with a localized message, and the
			// dialog is not shown again.
			if ((user != null && user.length() <= 0) || (password != null && password.length() <= 0) ) {
				throw new CredentialsNotAvailableException( localizer.getMessage( "cred_prov_msg2", locale) );
			}
			else {
				// Only NTLM and RFC2617 schemes get NTCredentials built from the entry, the host
				// name and the domain; any other scheme is refused after the dialog.
				if ( ( authScheme instanceof NTLMScheme ) || ( authScheme instanceof RFC2617Scheme ) ){
					creds = new NTCredentials( user, password, tccsHostMachine, domain );
					HttpStateInstance.getState().setProxyCredentials( authScope, creds);
					//store in ProxiedHttpClient as the credentials currently in use.
					ProxiedHttpClient.setProxyCredentials(creds);
					return creds;
				}
				else {
					throw new CredentialsNotAvailableException( localizer.getMessage( "cred_prov_msg3", locale) );
				}
			}	
		}
	}

	/**
	 * Takes the same steps as getProxyCredentials, but reads and writes the non-proxy credentials
	 * of the state and ProxiedHttpClient, and picks the dialog message by whether a realm is
	 * given.
	 */
	private Credentials getReverseProxyCredentials(AuthScope authScope, AuthScheme authScheme, String tccsHostMachine) throws UnsupportedCallbackException, CredentialsNotAvailableException {
		Credentials creds;
		
		if (TCCS_LOGGER.isDebug()) {
			TCCS_LOGGER.debug("Processing Reverse Proxy Credentials or other case other than Forward Proxy Credentials.");
		}
		//use credentials currently being used if there.  This will mimic how the browser will properly reuse creds 
		creds = HttpStateInstance.getState().getCredentials(authScope);
		// Compared with ProxiedHttpClient.getCredentials, not the proxy ones, so the two kinds are
		// tracked apart.
		if (useHttpStateCreds(creds)) {
			if (TCCS_LOGGER.isDebug()) {
				TCCS_LOGGER.debug("Use HttpState Credentials for Reverse Proxy Credentials.");
			}
			//store in ProxiedHttpClient as the credentials currently in use.
			ProxiedHttpClient.setCredentials(creds);
			return creds;
		}
		
		// Check for supported auth scheme
		if ( authScheme instanceof NegotiateScheme31 ) {
			if ( DialogUtil.isAlwaysPromptForUserName() ) {
				if (TCCS_LOGGER.isDebug()) {
					TCCS_LOGGER.debug("In Negotiate AuthScheme - AlwaysPromptForUsername is enabled. Prompt Login Dialog to get Kerberos Credentials.");
				}
				creds = DialogUtil.getKerberosPromptedCredentials(locale);
			}
			else {
				if (TCCS_LOGGER.isDebug()) {
					TCCS_LOGGER.debug("In Negotiate AuthScheme - Use Native KerberosCredentials for Reverse Proxy Credentials.");
				}
				// Create KerberosCredentials using native library.
				try {
					KerberosCredentials31 nativeKerberosCreds = KerberosCredentials31.getNativeKerberosCredentials();
					creds = new TCKerberosCredentials31( nativeKerberosCreds );
				}
				catch ( Exception e ) {
					if (TCCS_LOGGER.isInfo()) {
						TCCS_LOGGER.info("Fail to create Native KerberosCredentials for Reverse Proxy. Prompt Dialog to get Kerberos Credentials.");
					}
					creds = DialogUtil.getKerberosPromptedCredentials(locale);
				}
			}
			HttpStateInstance.getState().setCredentials( authScope, creds);
			//store in ProxiedHttpClient as the credentials currently in use.
			ProxiedHttpClient.setCredentials(creds);
			return creds;
		}
		else {
			// We don't have native support for other Auth Scheme (e.g. NTLMScheme, RFC2617Scheme). 
			// Display Login Dialog to get Login Credentials.
			if (TCCS_LOGGER.isDebug()) {
				TCCS_LOGGER.debug("Display Login Dialog to get Login Credentials for other authScheme (e.g. NTLMScheme, RFC2617Scheme) for Reverse Proxy Credentials.");
			}
			DialogUtil.LoginCredentials loginCreds;
		
			// Without a realm the dialog shows only the host; a challenge that carries no realm
			// uses login_dialog_msg4.
			if ( authScheme.getRealm() != null ) {
				loginCreds = DialogUtil.displayLoginDialog("login_dialog_msg2", new String[]{authScope.getHost(),
			                                    authScheme.getRealm()}, locale);
			}
			else {
				loginCreds = DialogUtil.displayLoginDialog("login_dialog_msg4", new String[]{authScope.getHost()}, locale);
		}
			user = loginCreds.getUsername();
			password = loginCreds.getPassword();
			domain = loginCreds.getDomain();
		
			if ((user != null && user.length() <= 0) || (password != null && password.length() <= 0) ) {
				throw new CredentialsNotAvailableException( localizer.getMessage( "cred_prov_msg2", locale) );
			}
			else {
				// As for the forward proxy, only NTLM and RFC2617 get NTCredentials, but here they
				// are stored as server credentials, not proxy credentials.
				if ( ( authScheme instanceof NTLMScheme ) || ( authScheme instanceof RFC2617Scheme ) ){
					creds = new NTCredentials( user, password, tccsHostMachine, domain );
					HttpStateInstance.getState().setCredentials( authScope, creds);
					//store in ProxiedHttpClient as the credentials currently in use.
					ProxiedHttpClient.setCredentials(creds);
					return creds;
				}
				else {
					throw new CredentialsNotAvailableException( localizer.getMessage( "cred_prov_msg3", locale) );
				}
			}
		}
	}
}
