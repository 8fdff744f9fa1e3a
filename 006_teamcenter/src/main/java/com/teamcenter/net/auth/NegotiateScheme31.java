/*
 * Supplies the HTTP "Negotiate" authentication scheme to commons-httpclient. processChallenge
 * keeps the server's token, and authenticate works out the target URL from the host or proxy auth
 * state, unwraps the Kerberos credentials, and runs NegotiateAuthenticatorAction inside the
 * caller's Subject or a new one. That action creates one NegotiateAuthenticator for each scheme
 * instance on first use and passes it the stored token. Success sets state to TOKEN_GENERATED,
 * while failures in the guarded block set FAILED and raise dialogs through NegotiateErrorNotifier
 * before rethrowing.
 */
package com.teamcenter.net.auth;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;
import com.teamcenter.net.proxy.ProxyAddress;

import java.io.IOException;
import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;
import javax.security.auth.kerberos.KerberosPrincipal;
import javax.security.auth.login.LoginException;

import org.apache.commons.httpclient.Credentials;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.URI;
import org.apache.commons.httpclient.auth.AuthScheme;
import org.apache.commons.httpclient.auth.AuthState;
import org.apache.commons.httpclient.auth.AuthenticationException;
import org.apache.commons.httpclient.auth.CredentialsNotAvailableException;
import org.apache.commons.httpclient.auth.InvalidCredentialsException;
import org.apache.commons.httpclient.auth.MalformedChallengeException;
import org.apache.commons.httpclient.methods.GetMethod;
import org.ietf.jgss.GSSException;

public class NegotiateScheme31 implements AuthScheme
{
	private static final transient TCCSMLDLog LOG = TCCSLogFactory.getLog(NegotiateScheme31.class);
	public static final transient String NEGOTIATE_SCHEME_NAME = "Negotiate";

	private enum State
	{
		NEW, TOKEN_GENERATED, FAILED
	};

	private State state = State.NEW;

	private final boolean stripPort;

	private String token;

	private NegotiateAuthenticator authenticator;

	/**
	 * Building a KerberosPrincipal makes the Kerberos configuration load. If that fails, a dialog
	 * is shown and the SecurityException thrown here makes class initialization fail.
	 */
	static
	{
		if (LOG.isInfo())
		{
			LOG.info("Loading kerberos configuration");
		}

		try
		{
			new KerberosPrincipal("test");

			if (LOG.isInfo())
			{
				LOG.info("Kerberos configuration loaded successfully");
			}
		}
		catch (Throwable e)
		{
			try
			{
				NegotiateErrorNotifier.notifyKerberosConfigurationMissing(e);
			}
			catch (InvalidCredentialsException e1)
			{
				if (LOG.isInfo())
				{
					LOG.info(e1.getMessage());
				}
			}

			throw new SecurityException(e);
		}
	}

	public NegotiateScheme31(boolean stripPort)
	{
		super();
		this.stripPort = stripPort;
	}

	/**
	 * Defaults to leaving the port out of the service principal name.
	 */
	public NegotiateScheme31()
	{
		this(true);
	}

	public boolean isComplete()
	{
		return (state == State.TOKEN_GENERATED) || (state == State.FAILED);
	}

	public String getSchemeName()
	{
		return NEGOTIATE_SCHEME_NAME;
	}

	/**
	 * The method argument is unused; only uri is wrapped in a GetMethod.
	 */
	public String authenticate(Credentials credentials, String method, String uri) throws AuthenticationException
	{
		HttpMethod httpMethod = new GetMethod(uri);

		return authenticate(credentials, httpMethod);
	}

	public String authenticate(Credentials credentials, HttpMethod method) throws AuthenticationException
	{
		if (method == null)
		{
			throw new IllegalArgumentException("HTTP method may not be null");
		}

		URL url;

		try
		{
			url = toURL(method);
		}
		catch (HttpException e)
		{
			throw new AuthenticationException("Failed to get URL from HttpMethod", e);
		}

		// These credential exceptions are thrown before the guarded block below, so state stays
		// unchanged.
		KerberosCredentials31 kCredentials = null;
		if (credentials instanceof KerberosCredentials31)
		{
			if (credentials instanceof TCKerberosCredentials31)
			{
				try
				{
					kCredentials = ((TCKerberosCredentials31) credentials).getCredentials();
				}
				catch (IOException e)
				{
					throw new CredentialsNotAvailableException("Failed to get credential", e);
				}
			}
			else
			{
				kCredentials = (KerberosCredentials31) credentials;
			}
		}
		else
		{
			throw new InvalidCredentialsException("Invalid credentials");
		}

		try
		{
			try
			{
				// Running in the caller's Subject lets NegotiateAuthenticator exchange service
				// tickets with that Subject.
				Subject subject = Subject.getSubject(AccessController.getContext());

				if (subject == null)
				{
					subject = new Subject();
				}

				String returnString = NEGOTIATE_SCHEME_NAME + " "
						+ Subject.doAs(subject, new NegotiateAuthenticatorAction(kCredentials, url));

				// track that we have a token already
				state = State.TOKEN_GENERATED;

				return returnString;
			}
			catch (PrivilegedActionException e)
			{
				// The AuthenticationException thrown below is also caught by the outer catch,
				// which marks the state FAILED and may show a further dialog.
				LoginException loginException = isLoginException(e);

				if (loginException != null)
				{
					NegotiateErrorNotifier.notify(loginException);
				}
				else
				{
					GSSException gssException = isGSSException(e);
					// if the realm of user and server are different, return 13(
					// invalid credential)
					if (gssException != null)
					{
						if (gssException.getMajor() == 13)
						{
							NegotiateErrorNotifier.notifyRealmMismatch(gssException);
						}
					}
				}

				throw new AuthenticationException("Negotiate authentication failed", e.getCause());
			}
			catch (SecurityException e)
			{
				// Rethrown as a RuntimeException, so the outer handler sets FAILED.
				Throwable cause = e.getCause();

				if (cause instanceof IOException)
				{
					NegotiateErrorNotifier.notifyLoginConfiguratioMissing(cause);
				}

				throw e;
			}
		}
		catch (AuthenticationException e)
		{
			state = State.FAILED;

			if (LOG.isError())
			{
				LOG.error(e.getLocalizedMessage(), e);
			}

			GSSException gssException = isGSSException(e);

			if (gssException != null)
			{
				NegotiateErrorNotifier.notifyUnknownError(gssException);
			}

			throw e;
		}
		catch (RuntimeException e)
		{
			state = State.FAILED;

			if (LOG.isError())
			{
				LOG.error(e.getLocalizedMessage(), e);
			}

			throw e;
		}
	}

	private static LoginException isLoginException(Throwable e)
	{
		if (e == null)
		{
			return null;
		}

		if (e instanceof LoginException)
		{
			return (LoginException) e;
		}
		else
		{
			return isLoginException(e.getCause());
		}
	}

	private static GSSException isGSSException(Throwable e)
	{
		if (e == null)
		{
			return null;
		}

		if (e instanceof GSSException)
		{
			return (GSSException) e;
		}
		else
		{
			return isGSSException(e.getCause());
		}
	}

	public String getParameter(String name)
	{
		if (name == null)
		{
			throw new IllegalArgumentException("Parameter name may not be null");
		}

		return null;
	}

	public String getRealm()
	{
		return null;
	}

	/**
	 * True because the Negotiate exchange is tied to a single connection; one instance keeps its
	 * token and authenticator across rounds.
	 */
	public boolean isConnectionBased()
	{
		return true;
	}

	public void processChallenge(String challenge) throws MalformedChallengeException
	{
		if (LOG.isDebug())
		{
			LOG.debug("enter processChallenge(challenge=\"" + challenge + "\")");
		}

		// "Negotiate " is 10 characters, so "Negotiate YIIB" stores "YIIB". A bare "Negotiate"
		// clears the token so the next round sends the first token again, and other schemes leave
		// it untouched.
		if (challenge.startsWith(NEGOTIATE_SCHEME_NAME))
		{
			if (challenge.startsWith(NEGOTIATE_SCHEME_NAME + " "))
			{
				token = challenge.substring(10);
			}
			else
			{
				token = null;
			}
		}
	}

	public String getID()
	{
		return null;
	}

	private static URL toURL(HttpMethod httpMethod) throws HttpException
	{
		try
		{
			AuthState authState = httpMethod.getHostAuthState();

			if ((authState != null) && authState.isAuthRequested())
			{
				// retrive the URL from the URI
				URI uri = httpMethod.getURI();

				if (!uri.isAbsoluteURI())
				{
					throw new IllegalArgumentException("URI must be absolute");
				}

				return new URL(uri.toString());
			}
			else
			{
				authState = httpMethod.getProxyAuthState();

				if ((authState != null) && authState.isAuthRequested())
				{
					// retrive the URL from the HTTP params
					ProxyAddress proxyAddress = (ProxyAddress) httpMethod.getParams().getParameter("http.proxy");

					return new URL("http://" + proxyAddress.getHost() + ":" + proxyAddress.getPort());
				}
				else
				{
					return null;
				}
			}
		}
		catch (Exception e)
		{
			throw new HttpException("Failed to retrive URL", e);
		}
	}

	private class NegotiateAuthenticatorAction implements PrivilegedExceptionAction<String>
	{
		private KerberosCredentials31 credentials;
		private URL url;

		public NegotiateAuthenticatorAction(KerberosCredentials31 credentials, URL url)
		{
			this.credentials = credentials;
			this.url = url;
		}

		/**
		 * The authenticator is built once from the first call's credentials and URL; a null token
		 * asks it for the first token.
		 */
		public String run() throws GSSException
		{
			if (authenticator == null)
			{
				authenticator = new NegotiateAuthenticator(credentials, url, stripPort);
			}

			return authenticator.authenticate(token);
		}
	}

	/**
	 * Releases the GSS security context held by the authenticator.
	 */
	@Override
	protected void finalize() throws Throwable
	{
		if (authenticator != null)
		{
			authenticator.dispose();
		}

		super.finalize();
	}
}
