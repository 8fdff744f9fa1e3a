package com.teamcenter.net.tcserverproxy.http;

import com.teamcenter.fms.clientcache.FCCMessage;
import com.teamcenter.net.TcServerProxyApp;
import com.teamcenter.net.auth.KerberosCredentials31;
import com.teamcenter.net.auth.NegotiateScheme31;
import com.teamcenter.net.auth.TCKerberosCredentials31;
import com.teamcenter.net.auth.http.DialogUtil;
import com.teamcenter.net.auth.http.DialogUtil.LoginCredentials;
import com.teamcenter.net.auth.tccs.HttpAuthenticationException;
import com.teamcenter.net.auth.tccs.HttpStateInstance;
import com.teamcenter.net.commservice.util.TCCSException;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.proxy.http.AbstractCredentialsProvider;
import com.teamcenter.net.proxy.http.ProxiedHttpClient;
import com.teamcenter.net.tcserverproxy.TSPReplyHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;

import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.NTCredentials;
import org.apache.commons.httpclient.auth.AuthScheme;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;
import org.apache.commons.httpclient.auth.NTLMScheme;
import org.apache.commons.httpclient.auth.RFC2617Scheme;

/**
 * HTTP credentials provider for Server Proxy.
 */
public class TSPCredentialsProvider extends AbstractCredentialsProvider
{
	private final TCCSMLDLog TCCS_LOGGER = TCCSLogFactory.getLog(TSPCredentialsProvider.class);
	private TSPReplyHandler iHand;
	private boolean useCallback = false;
	private String tccsHostMachine = "";
	private HttpState httpState = HttpStateInstance.getState();

	/** The java system line separator */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	/**
	 * The TSPCredentialsProvider constructor.
	 * 
	 * @param	handler the reply handler
	 * @param	reqLocale the locale
	 */
	public TSPCredentialsProvider(TSPReplyHandler handler, Locale reqLocale)
	{
		this.iHand = handler;
		this.locale = reqLocale;
	}

	/**
	 * The TSPCredentialsProvider constructor provided with httpState.
	 * 
	 * @param	handler the reply handler
	 * @param	state the HttpState to use
	 * @param	reqLocale the locale
	 */
	public TSPCredentialsProvider(TSPReplyHandler handler, HttpState state, Locale reqLocale)
	{
		this.iHand = handler;
		this.locale = reqLocale;
		this.httpState = state;
	}

	/**
	 * @see org.apache.commons.httpclient.auth.CredentialsProvider#getCredentials(AuthScheme, String, int, boolean)
	 */
	@Override
	public Credentials getCredentials(AuthScheme authscheme, String host, int port, boolean proxy)
			throws CredentialsNotAvailableException
	{
		// A request that is not for a forward proxy is refused outright unless applet-free mode is
		// on, before any other check runs.
		if (!proxy && !isAppletFree()) // reverse proxy is only allowed when applet free option is specified
		{
			if (TCCS_LOGGER.isDebug())
			{
				TCCS_LOGGER.debug("Request not from forward proxy and not applet free mode.");
			}
			throw new HttpAuthenticationException();
		}
		
		Credentials creds = null;
		
		// With no scheme there is no realm or scheme name to build an AuthScope from, so no
		// credentials are offered.
		if (null == authscheme)
		{
			return null;
		}
				
		// The host-name lookup is timed as internal time; the pop in finally keeps push and pop
		// paired even when the lookup throws.
		TcServerProxyApp.getMonitorDataWrapper().push("TSP Internal Time");
		try
		{
			InetAddress addr = InetAddress.getLocalHost();
			// The local host name becomes the workstation name in any NTCredentials built later in
			// this call.
			tccsHostMachine = addr.getHostName();
		}
		catch (UnknownHostException e)
		{
			throw new CredentialsNotAvailableException(TcServerProxyApp.tspLocalizer.getMessage("cred_prov_msg1",locale));
		}
		finally
		{
			TcServerProxyApp.getMonitorDataWrapper().pop("TSP Internal Time");
		}
		
		// All credential lookups and prompts are serialized on the shared login lock, so two
		// requests for the same scope do not both open a dialog or overwrite each other's stored
		// credentials.
		synchronized (ProxiedHttpClient.PROXY_LOGIN_LOCK)
		{
			AuthScope authScope = new AuthScope(host, port, authscheme.getRealm(), authscheme.getSchemeName());
			try
			{
				if (!proxy)
				{
					if (TCCS_LOGGER.isDebug())
					{
						TCCS_LOGGER.debug("Getting reverse proxy credentials or other credentials.");
					}
					return getReverseProxyCredentials(authScope, authscheme, tccsHostMachine);
				}
				else
				{
					// Negotiate never goes through the callback, because the callback only returns
					// user, password and domain, not a Kerberos ticket.
					if (useCallback && !(authscheme instanceof NegotiateScheme31))
					{
						try
						{
							return processCallback(authscheme, host, port);
						}
						catch (IOException e)
						{
							// The callback's IOException is rewrapped so callers see only the
							// CredentialsNotAvailableException that getCredentials declares.
							throw new CredentialsNotAvailableException(e.getMessage(), e);
						}
					}
					else
					{
						return getProxyCredentials(authScope, authscheme, tccsHostMachine);
					}
				}
			}
			catch (UnsupportedCallbackException e)
			{
				// After this is logged, the method falls through and returns null rather than
				// throwing.
				TCCS_LOGGER.error("DialogCallbackHandler is not registered.", e);
			}
		} 
		
		return creds;

	}

	/**
	 * Provides method to set if the callback mechanism should be used instead of the authentication dialog
	 * to request the user's network authentication credentials.
	 * 
	 * @param request if true, a callback will be issued to get the user's credentials 
	 */
	public void setUseCallback(boolean request)
	{
		useCallback = request;
	}
	
	/**
	 * Processes the callback requesting the user's network authentication credentials.
	 * 
	 * @return Credentials the credentials to use for network authentication
	 * @throws IOException 
	 */
	public NTCredentials processCallback(AuthScheme authscheme, String host, int port) throws IOException
	{
		// Asks the client for credentials over the reply channel instead of showing a dialog. The
		// client answers with lines like "user:bob", "password:a:b" and "domain:CORP"; unknown
		// names and lines without a name before a colon are ignored, and any missing field stays
		// as an empty string.
		NTCredentials tccredentials = null;
		if (TCCS_LOGGER.isDebug())
		{
			TCCS_LOGGER.debug("Begin processing callback for forward proxy.");
		}
		
		try
		{
			TcServerProxyApp.getMonitorDataWrapper().push("TSP Internal Time");
			
			//Build the java callback message "770" and send
			iHand.sendReply(FCCMessage.buildTSPResponseMsg(iHand.getReplyBuffer(),
					(short) 770, iHand.getSequenceNumber(), (byte) 17), true);
			
			// Sends a blank-line-terminated block naming host, port and realm, for example
			// "host:px" then "port:8080" then "realm:R".
			String callbackChl = "host:" + host + LINE_SEPARATOR + "port:" + port + LINE_SEPARATOR +
					"realm:" + authscheme.getRealm() + LINE_SEPARATOR + LINE_SEPARATOR;
			byte[] chl = callbackChl.getBytes("UTF-8");
			iHand.sendReply(FCCMessage.buildTSPDataPack(iHand.getReplyBuffer(),
					chl, chl.length, (short) 770, iHand.getSequenceNumber()), true);

			//Read the response; user, password and domain
			FCCMessage msg = iHand.readMessageAsData(true);
			String credentialResponse = msg.getNulTermString();
			StringReader sr = new StringReader(credentialResponse);
		    BufferedReader reader = new BufferedReader(sr);   
		    String respElement;
		    String callbackUser = "";
			String callbackpassword = "";
			String callbackdomain = "";
		    while((respElement = reader.readLine()) != null)
		    {
				// A line whose first character is a colon gives an index of 0 and is skipped, so
				// each element must have a non-empty name.
				if (respElement.indexOf(":") > 0) {
					// split only at the first colon so values may contain colons
					String[] header = respElement.split(":", 2);
					String elementName = header[0];

					if (header.length > 1)
					{
						if (elementName.equals("user"))
						{
							callbackUser = header[1];
						}
						else if (elementName.equals("password"))
						{
							callbackpassword = header[1];
						}
						else if (elementName.equals("domain"))
						{
							callbackdomain = header[1];
						}
					}
				}
		    }
			
			// Credentials are built even if the response named no user, giving empty strings
			// rather than null.
			tccredentials  = new NTCredentials(callbackUser, callbackpassword, tccsHostMachine, callbackdomain);
			
		}
		catch (TCCSException e)
		{
			// A protocol failure from the handler is turned into an IOException, keeping only its
			// message.
			throw new IOException(e.getMessage());
		}
		finally
		{
			TcServerProxyApp.getMonitorDataWrapper().pop("TSP Internal Time");
			
			if (TCCS_LOGGER.isDebug())
			{
				TCCS_LOGGER.debug("Final processing callback for forward proxy.");
			}
		}
		
		return tccredentials;
	}

	/**
	 * Get and process Forward Proxy Credentials.
	 *  
	 * @param authScope	authentication scope for which credentials are needed
	 * @param authScheme authentication scheme that will determine the type of credential needed
	 * @param tccsHostMachine Tccs host machine name
	 * @return credentials
	 * @throws UnsupportedCallbackException If encounter an unknown callback
	 * @throws CredentialsNotAvailableException If the credentials are not found, available, or valid 
	 */
	private Credentials getProxyCredentials(AuthScope authScope, AuthScheme authScheme, String tccsHostMachine)
			throws UnsupportedCallbackException, CredentialsNotAvailableException
	{
		if (TCCS_LOGGER.isDebug())
		{
			TCCS_LOGGER.debug("Processing Forward Proxy Credentials.");
		}
		
		// A stored entry for this exact scope is reused when it is complete enough, which skips
		// any prompt.
		Credentials	creds = httpState.getProxyCredentials(authScope);
		
		// Make sure the credentials have enough information to be used.
		// If it has enough information, it would save time from launching a dialog.  
		if (useHttpStateProxyCreds(creds))
		{
			if (TCCS_LOGGER.isDebug())
			{
				TCCS_LOGGER.debug("Use HttpState Forward Proxy Credentials.");
			}
			ProxiedHttpClient.setProxyCredentials(creds);
			return creds;
		}
		
		// For Negotiate, a user prompt comes first when always-prompt is on; otherwise the native
		// Kerberos ticket is tried, and the dialog is used only if that fails.
		if (authScheme instanceof NegotiateScheme31)
		{
			// Prompt Login Dialog to get Kerberos Credentials
			if (DialogUtil.isAlwaysPromptForUserName())
			{
				if (TCCS_LOGGER.isDebug())
				{
					TCCS_LOGGER.debug("In Negotiate AuthScheme - AlwaysPromptForUsername is enabled. Prompt Login Dialog to get Kerberos Credentials.");
				}
				creds = DialogUtil.getKerberosPromptedCredentials(locale);
			}
			else // Use Native Kerberos Credentials for Forward Proxy
			{
				if (TCCS_LOGGER.isDebug())
				{
					TCCS_LOGGER.debug("In Negotiate AuthScheme - Use Native KerberosCredential for Forward Proxy Credentials");
				}
				
				try
				{
					KerberosCredentials31 nativeKerberosCreds = KerberosCredentials31.getNativeKerberosCredentials();
					creds = new TCKerberosCredentials31(nativeKerberosCreds);
				}
				catch (Exception e)
				{
					if (TCCS_LOGGER.isInfo())
					{
						TCCS_LOGGER .info("Fail to create Native KerberosCredentials for Forward Proxy. Prompt Dialog to get Kerberos Credentials.");
					}
					
					// If "KerberosCredentials31.getNativeKerberosCredentials()" throws any exceptions
					// Prompt Login Dialog instead.
					creds = DialogUtil.getKerberosPromptedCredentials(locale);
				}
			}
			// The result is stored in the state for this scope and also published to
			// ProxiedHttpClient, so later lookups in either place find it.
			httpState.setProxyCredentials(authScope, creds);
			ProxiedHttpClient.setProxyCredentials(creds);
			return creds;
		}
		else
		{
			TcServerProxyApp.getMonitorDataWrapper().push("User Time");
			try
			{
				if (TCCS_LOGGER.isDebug())
				{
					TCCS_LOGGER
							.debug("Display Login Dialog to get Login Credentials for other authScheme (e.g. NTLMScheme, RFC2617Scheme) for Forward Proxy Credentials.");
				}
				LoginCredentials loginCreds = DialogUtil.displayLoginDialog("login_dialog_msg1",
						new String[]
						{ authScope.getHost(), authScheme.getSchemeName() }, locale);
				// These write inherited fields, so the values stay on the provider after this call
				// returns.
				user = loginCreds.getUsername();
				password = loginCreds.getPassword();
				domain = loginCreds.getDomain();
			}
			finally
			{
				TcServerProxyApp.getMonitorDataWrapper().pop("User Time");
			}
			// Only empty strings are refused; a null user or password gets past this check.
			if ((null != user && user.length() <= 0) || (null != password && password.length() <= 0))
			{
				throw new CredentialsNotAvailableException(TcServerProxyApp.tspLocalizer.getMessage("cred_prov_msg2",locale));
			}

			// NTLM needs the host and domain, while RFC 2617 schemes such as Basic and Digest use
			// username and password; any other scheme is refused.
			if (authScheme instanceof NTLMScheme)
			{
				creds = new NTCredentials(user, password, tccsHostMachine, domain);
			}
			else if (authScheme instanceof RFC2617Scheme)
			{
				creds = createUserNamePasswordCredentials(authScheme, user, password, domain);
			}
			else
			{
				throw new CredentialsNotAvailableException(TcServerProxyApp.tspLocalizer.getMessage("cred_prov_msg3",locale));
			}
		}

		httpState.setProxyCredentials(authScope, creds);
		ProxiedHttpClient.setProxyCredentials(creds);
		return creds;
	}

	/**
	 * Get and process Reverse Proxy Credentials or other case other than Forward Proxy Credentials.
	 * 
	 * @param authScope	authentication scope for which credentials are needed
	 * @param authScheme authentication scheme that will determine the type of
	 * credential needed
	 * @param tccsHostMachine Tccs host machine name
	 * @return the credentials
	 * @throws UnsupportedCallbackException If encounter an unknown callback
	 * @throws CredentialsNotAvailableException If the credentials are not found, available, or valid
	 */
	private Credentials getReverseProxyCredentials(AuthScope authScope, AuthScheme authScheme, String tccsHostMachine)
			throws UnsupportedCallbackException, CredentialsNotAvailableException
	{
		if (TCCS_LOGGER.isDebug())
		{
			TCCS_LOGGER.debug("Processing Reverse Proxy Credentials or other case other than Forward Proxy Credentials.");
		}
		
		// Mirrors the forward-proxy path but reads and writes the server credentials of the state
		// instead of its proxy credentials.
		Credentials creds = httpState.getCredentials(authScope);
		
		// Make sure the credentials have enough information to be used.
		// If it has enough information, it would save time from launching a dialog.  
		if (useHttpStateCreds(creds))
		{
			if (TCCS_LOGGER.isDebug())
			{
				TCCS_LOGGER.debug("Use HttpState Credentials for Reverse Proxy Credentials.");
			}
			ProxiedHttpClient.setCredentials(creds);
			return creds;
		}
		
		if (authScheme instanceof NegotiateScheme31)
		{
			
			// Prompt Login Dialog to get Kerberos Credentials
			if (DialogUtil.isAlwaysPromptForUserName())
			{
				if (TCCS_LOGGER.isDebug())
				{
					TCCS_LOGGER.debug("In Negotiate AuthScheme - AlwaysPromptForUsername is enabled. Prompt Login Dialog to get Kerberos Credentials.");
				}
				creds = DialogUtil.getKerberosPromptedCredentials(locale);
			}
			else // Use Native Kerberos Credentials for Reverse Proxy
			{
				if (TCCS_LOGGER.isDebug())
				{
					TCCS_LOGGER.debug("In Negotiate AuthScheme - Use Native KerberosCredentials for Reverse Proxy Credentials.");
				}
				
				try
				{
					KerberosCredentials31 nativeKerberosCreds = KerberosCredentials31.getNativeKerberosCredentials();
					creds = new TCKerberosCredentials31(nativeKerberosCreds);
				}
				catch (Exception e)
				{
					if (TCCS_LOGGER.isInfo())
					{
						TCCS_LOGGER.info("Fail to create Native KerberosCredentials for Reverse Proxy. Prompt Dialog to get Kerberos Credentials.");
					}
					// If "KerberosCredentials31.getNativeKerberosCredentials()" throws any exceptions
					// Prompt Login Dialog instead.
					creds = DialogUtil.getKerberosPromptedCredentials(locale);
				}
			}
			httpState.setCredentials(authScope, creds);
			ProxiedHttpClient.setCredentials(creds);
			return creds;
		}
		else
		{
			TcServerProxyApp.getMonitorDataWrapper().push("User Time");
			
			try
			{
				if (TCCS_LOGGER.isDebug())
				{
					TCCS_LOGGER
							.debug("Display Login Dialog to get Login Credentials for other authScheme (e.g. NTLMScheme, RFC2617Scheme) for Reverse Proxy Credentials.");
				}
				LoginCredentials loginCreds;
				// A scheme with no name gets a dialog message that shows only the host.
				if (authScheme.getSchemeName() != null)
				{
					loginCreds = DialogUtil.displayLoginDialog("login_dialog_msg2", new String[]
						{ authScope.getHost(), authScheme.getSchemeName() }, locale);
				}
				else
				{
					loginCreds = DialogUtil.displayLoginDialog("login_dialog_msg4", new String[]
						{ authScope.getHost() }, locale);
				}
				user = loginCreds.getUsername();
				password = loginCreds.getPassword();
				domain = loginCreds.getDomain();
			}
			finally
			{
				TcServerProxyApp.getMonitorDataWrapper().pop("User Time");
			}
			// Only empty strings are refused here too; a null user or password still passes.
			if ((null != user && user.length() <= 0) || (null != password && password.length() <= 0))
			{
				throw new CredentialsNotAvailableException(TcServerProxyApp.tspLocalizer.getMessage("cred_prov_msg2",locale));
			}
			if (authScheme instanceof NTLMScheme)
			{
				creds = new NTCredentials(user, password, tccsHostMachine, domain);
			}
			else if (authScheme instanceof RFC2617Scheme)
			{
				creds = createUserNamePasswordCredentials(authScheme, user, password, domain);
			}
			else
			{
				throw new CredentialsNotAvailableException(TcServerProxyApp.tspLocalizer.getMessage("cred_prov_msg3",locale));
			}
		}

		httpState.setCredentials(authScope, creds);
		ProxiedHttpClient.setCredentials(creds);
		
		return creds;
	}

}
