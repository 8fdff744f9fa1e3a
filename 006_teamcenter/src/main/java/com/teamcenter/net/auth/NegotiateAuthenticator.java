package com.teamcenter.net.auth;

import com.teamcenter.net.auth.http.DialogCallbackHandler;
import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.net.URL;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.security.auth.Subject;
import javax.security.auth.kerberos.KerberosTicket;
import javax.security.auth.login.LoginContext;
import javax.security.auth.login.LoginException;

import org.apache.commons.codec.binary.Base64;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class NegotiateAuthenticator
{
	/**
	 * Serialises the whole check-dispose-acquire sequence for a stored TGT across all instances,
	 * so two threads never both log in for the same credential.
	 */
	private static final Object AS_REQ_RES_LOCK = new Object();
	private static final transient TCCSMLDLog LOG = TCCSLogFactory.getLog(NegotiateAuthenticator.class);
	// Java GSS native is used only on SunOS/Linux when sun.security.jgss.native is set
	private static final Boolean USE_NATIVE = AccessController.doPrivileged(new PrivilegedAction<Boolean>()
	{
		@Override
		public Boolean run()
		{
			String osname = System.getProperty("os.name");
			// Any other OS returns false here without reading sun.security.jgss.native, so native
			// GSS stays off even when that property is set.
			if (!osname.startsWith("SunOS") && !osname.startsWith("Linux"))
			{
				return false;
			}

			return Boolean.valueOf(System.getProperty("sun.security.jgss.native"));
		}
	});

	static
	{
		// disable JAAS pre-configured(Subject) login if enabling native.
		if (USE_NATIVE)
		{
			// Runs once at class load; with native GSS on, useSubjectCredsOnly is forced to false
			// for the whole JVM.
			System.setProperty(Negotiator.USE_SUB_CRED_ONLY_PROP, Boolean.FALSE.toString());

			if (LOG.isInfo())
			{
				LOG.info("Java GSS native has been enabled.");
			}
		}
	}

	private Negotiator negotiator;

	private Oid oid;

	/**
	 * Creates NegotiateAuthenticator with given KerberosCredentials31. This
	 * KerberosCredentials31 object holds the ST(Service ticket) for later
	 * authentication.
	 */
	public NegotiateAuthenticator(KerberosCredentials31 kCredential, URL url, boolean stripPort)
			throws GSSException
	{
		if (kCredential == null)
		{
			throw new IllegalArgumentException("Kerberos credential may not be null");
		}

		String pref = AccessController.doPrivileged(new PrivilegedAction<String>()
		{
			@Override
			public String run()
			{
				return System.getProperty("http.auth.preference", "spnego");
			}
		});

		// Only the exact value "kerberos" (any case) selects raw Kerberos; every other value,
		// including an unset property, falls back to SPNEGO.
		if (pref.equalsIgnoreCase("kerberos"))
		{
			oid = Negotiator.KERBEROS;
		}
		else
		{
			oid = Negotiator.SPNEGO;
		}

		if (LOG.isInfo())
		{
			LOG.info("Negotiate OID in use: " + oid);
		}

		GSSCredential credential = null;
		try
		{
			// The TGT must be obtained before the service tickets are copied and before the
			// Negotiator is built, because the Negotiator starts the context with this credential.
			credential = getTGT(kCredential);
		}
		catch (GSSException e)
		{
			// the TGT could not be obtained, so mark the credential invalid
			kCredential.setInvalid();
			throw e;
		}

		// Put any service tickets stored in the credentials into the current
		// subject if one exists
		putSTIntoCurrentSubject(kCredential);

		try
		{
			negotiator = new Negotiator(url, stripPort, oid, credential);
		}
		catch (GSSException e)
		{
			// Major code 13 is treated as a realm mismatch between user and server, so the
			// credential is marked invalid before the exception is rethrown.
			if (e.getMajor() == 13)
			{
				// if the realm of user and server are different, return 13(
				// invalid credential)
				kCredential.setInvalid();
			}
			throw e;
		}

		// Put any service tickets stored the current subject into the
		// credentials if one exists
		putSTIntoCredentials(kCredential);
	}

	/**
	 * Performs authentication
	 * 
	 * @param tokenStr
	 *            Base64 encoded token from the server, or null/empty for the
	 *            first token
	 * @return Base64 encoded token to send to the server
	 * @throws GSSException
	 */
	public synchronized String authenticate(String tokenStr) throws GSSException
	{
		byte[] returnToken = null;
		try
		{
			// A blank or whitespace-only header counts as "no server token" and returns the token
			// precomputed in the Negotiator constructor.
			if (tokenStr == null || (tokenStr.trim().length() == 0))
			{
				returnToken = negotiator.firstToken();
			}
			else
			{
				byte[] token = (new Base64()).decode(tokenStr.getBytes());
				returnToken = negotiator.nextToken(token);
			}
		}
		catch (GSSException e)
		{
			throw e;
		}

		// The second argument false gives single-line Base64 with no chunking, so the token fits
		// in one header value.
		return new String(Base64.encodeBase64(returnToken, false));
	}

	/**
	 * Get TGT credential, acquiring a new one if none is stored or it is about
	 * to expire.
	 */
	private GSSCredential getTGT(KerberosCredentials31 credentials) throws GSSException
	{
		synchronized (AS_REQ_RES_LOCK)
		{
			GSSCredential tgt = credentials.getTGT();
			if (tgt != null)
			{
				// getRemainingLifetime is in seconds, so a TGT with 10 s or less left is treated
				// as expired and replaced.
				if (tgt.getRemainingLifetime() > 10)
				{
					return tgt;
				}
				else
				{
					tgt.dispose();

					if (LOG.isInfo())
					{
						LOG.info("Disposing TGT because either it has been expired or expiring in 10 seconds.");
					}

					credentials.setTGT(null);
				}
			}

			if (LOG.isInfo())
			{
				LOG.info("Acquiring new credential from KDC.");
			}

			// Runs with the lock still held, so only one KDC login is in flight at a time.
			tgt = acquireTGT(credentials.getUserPrincipal().toString());

			credentials.setTGT(tgt);

			return tgt;
		}
	}

	/**
	 * Logs in the given user through JAAS and acquires an initiating credential
	 * for the negotiated mechanism.
	 * 
	 * @param userName
	 * @return the acquired credential
	 * @throws GSSException
	 */
	private GSSCredential acquireTGT(String userName) throws GSSException
	{
		// The previous value is restored at the end; "" stands in when the property was unset. On
		// a LoginException the method throws before that restore, leaving the property at "false".
		String OldUseSubjectCredsOnly = System.getProperty(Negotiator.USE_SUB_CRED_ONLY_PROP, "");
		// turn off JAAS pre-configured(Subject) login while acquiring
		// credential
		System.setProperty(Negotiator.USE_SUB_CRED_ONLY_PROP, Boolean.FALSE.toString());

		Subject currentSubject = Subject.getSubject(AccessController.getContext());
		final Subject loginSubject = (currentSubject != null) ? currentSubject : new Subject();

		try
		{
			DialogCallbackHandler callbackHandler = new DialogCallbackHandler();
			Map<String, String> options = new HashMap<String, String>(1);
			options.put("principal", userName);

			TCConfiguration configuration = new TCConfiguration(options);

			final String loginContext = "com.sun.security.jgss.krb5.initiate";
			// Logs in the caller's current Subject, or a new one when there is none, so the
			// tickets obtained land in that Subject.
			LoginContext loginCtxt = new LoginContext(loginContext, loginSubject,
				callbackHandler, configuration);
			loginCtxt.login();
		}
		catch (LoginException e)
		{
			GSSException exception = new GSSException(GSSException.FAILURE);
			exception.initCause(e);
			throw exception;
		}

		// turn on JAAS pre-configured(Subject) login
		System.setProperty(Negotiator.USE_SUB_CRED_ONLY_PROP, Boolean.TRUE.toString());

		final GSSManager manager = GSSManager.getInstance();
		// get credential for the negotiated mechanism

		final GSSName name = manager.createName(userName, GSSName.NT_USER_NAME);

		GSSCredential credential;
		try
		{
			credential = Subject.doAs(loginSubject, new PrivilegedExceptionAction<GSSCredential>()
			{
				@Override
				public GSSCredential run() throws GSSException
				{
					return manager.createCredential(name, GSSCredential.INDEFINITE_LIFETIME, oid,
						GSSCredential.INITIATE_ONLY);
				}
			});
		}
		catch (PrivilegedActionException e)
		{
			throw (GSSException) e.getException();
		}
		System.setProperty(Negotiator.USE_SUB_CRED_ONLY_PROP, OldUseSubjectCredsOnly);

		return credential;
	}

	/**
	 * Adds the service tickets stored in the credentials to the current
	 * subject, if there is one.
	 */
	private static void putSTIntoCurrentSubject(KerberosCredentials31 kCredential)
	{
		Subject subject = Subject.getSubject(AccessController.getContext());

		if (subject != null)
		{
			Set<KerberosTicket> serviceTickets = kCredential.getServiceTickets();
			// The ticket set may be null or empty; in that case the Subject is left untouched.
			if ((serviceTickets != null) && !serviceTickets.isEmpty())
			{
				subject.getPrivateCredentials().addAll(serviceTickets);
			}
		}
	}

	private static void putSTIntoCredentials(KerberosCredentials31 kCredential)
	{
		Subject subject = Subject.getSubject(AccessController.getContext());

		if (subject != null)
		{
			Set<KerberosTicket> serviceTickets = subject.getPrivateCredentials(KerberosTicket.class);

			if ((serviceTickets != null) && !serviceTickets.isEmpty())
			{
				// Writes into the set returned by getServiceTickets(), which must therefore be
				// non-null and mutable whenever the Subject holds tickets.
				kCredential.getServiceTickets().addAll(serviceTickets);
			}
		}
	}

	/**
	 * Dispose the security context
	 */
	public void dispose()
	{
		// Null when the constructor threw before the Negotiator was created.
		if (negotiator != null)
		{
			negotiator.dispose();
		}
	}
}
