package com.teamcenter.net.auth;

import com.teamcenter.net.commservice.util.TCCSLogFactory;
import com.teamcenter.net.commservice.util.TCCSMLDLog;

import java.net.URL;

import org.ietf.jgss.GSSContext;
import org.ietf.jgss.GSSCredential;
import org.ietf.jgss.GSSException;
import org.ietf.jgss.GSSManager;
import org.ietf.jgss.GSSName;
import org.ietf.jgss.Oid;

public class Negotiator
{
	private static final Object TGS_REQ_RES_LOCK = new Object();
	private static final transient TCCSMLDLog LOG = TCCSLogFactory.getLog(Negotiator.class);

	public static final transient String USE_SUB_CRED_ONLY_PROP = "javax.security.auth.useSubjectCredsOnly";
	/**
	 * createOid returns null on a bad string, so these constants could be null; the literals here
	 * are valid OIDs.
	 */
	public static final transient Oid SPNEGO = createOid("1.3.6.1.5.5.2");
	public static final transient Oid KERBEROS = createOid("1.2.840.113554.1.2.2");
	private GSSContext context;

	private byte[] oneToken;

	/**
	 * Creates a security context for the HTTP service of the given URL and
	 * generates the first token.
	 * 
	 * @param credential
	 *            the initiator credential, or null for the default one
	 * @see GSSName#NT_HOSTBASED_SERVICE
	 * @throws GSSException
	 */
	public Negotiator(URL url, boolean stripPort, Oid oid, GSSCredential credential) throws GSSException
	{
		init(url, stripPort, oid, credential);
	}

	public Negotiator(URL url, boolean stripPort, Oid oid) throws GSSException
	{
		this(url, stripPort, oid, null);
	}

	private void init(URL url, boolean stripPort, Oid oid, GSSCredential credential) throws GSSException
	{
		StringBuilder service = new StringBuilder("HTTP@" + url.getHost());

		// The port is added to the service name only when it is not stripped and differs from the
		// scheme default, for example "HTTP@host:8080", but never ":80" for http.
		if (!stripPort && (url.getPort() != -1) && (url.getPort() != url.getDefaultPort()))
		{
			service.append(":");
			service.append(url.getPort());
		}

		if (LOG.isInfo())
		{
			LOG.info("Service Principal Name: " + service.toString());
		}

		GSSManager manager = GSSManager.getInstance();
		GSSName serverName = manager.createName(service.toString(), GSSName.NT_HOSTBASED_SERVICE, oid);

		// request indefinite context life time
		context = manager.createContext(serverName, oid, credential, GSSContext.INDEFINITE_LIFETIME);
		context.requestMutualAuth(true);
		// Asks for credential delegation to the server as well as mutual authentication.
		context.requestCredDeleg(true);

		/**
		 * An initiating application may call the same method multiple times to
		 * continue a multiple step authentication attempt. If function returns
		 * with GSS_S_CONTINUE_NEEDED status, the application should either call
		 * the method again when new input token is available or wait for the
		 * connection to become read enabled and call the method then.
		 */
		synchronized (TGS_REQ_RES_LOCK)
		{
			// useSubjectCredsOnly is JVM-wide, so the toggle and restore run under a static lock
			// to keep concurrent Negotiators from interleaving. If initSecContext throws, the
			// property stays at "true".
			String OldUseSubjectCredsOnly = System.getProperty(USE_SUB_CRED_ONLY_PROP, "");
			// turn on so that it uses service tickets stored in Subject
			System.setProperty(USE_SUB_CRED_ONLY_PROP, Boolean.TRUE.toString());
			// The first token is produced here, eagerly, and cached for firstToken().
			oneToken = context.initSecContext(new byte[0], 0, 0);
			System.setProperty(USE_SUB_CRED_ONLY_PROP, OldUseSubjectCredsOnly);
		}

		if (LOG.isInfo())
		{
			LOG.info("GSSContext Established? " + context.isEstablished());
		}
	}

	/**
	 * Get the first security token of the authentication sequence
	 * 
	 * @return byte array of security token
	 */
	public byte[] firstToken()
	{
		return oneToken;
	}

	/**
	 * Get the next security token of the authentication sequence
	 * 
	 * @return byte array of security token
	 */
	public byte[] nextToken(byte[] token) throws GSSException
	{
		// Unlike init, this toggle is not under TGS_REQ_RES_LOCK. The restore is also skipped if
		// initSecContext throws.
		String OldUseSubjectCredsOnly = System.getProperty(USE_SUB_CRED_ONLY_PROP, "");
		// use only the credentials stored in the Subject
		System.setProperty(USE_SUB_CRED_ONLY_PROP, Boolean.TRUE.toString());
		// Called with a null token it throws a NullPointerException; callers pass decoded server
		// bytes.
		byte[] bytes = context.initSecContext(token, 0, token.length);
		System.setProperty(USE_SUB_CRED_ONLY_PROP, OldUseSubjectCredsOnly);

		if (LOG.isInfo())
		{
			LOG.info("GSSContext Established? " + context.isEstablished());
		}

		return bytes;
	}

	public static Oid createOid(String oidStr)
	{
		try
		{
			return new Oid(oidStr);
		}
		catch (GSSException e)
		{
			if (LOG.isFatal())
			{
				LOG.fatal("Ignored invalid OID: " + oidStr);
			}

			return null;
		}
	}

	/**
	 * Dispose the security context
	 */
	public void dispose()
	{
		if (context != null)
		{
			try
			{
				context.dispose();
			}
			catch (GSSException e)
			{
				if (LOG.isInfo())
				{
					LOG.info(e.getLocalizedMessage());
				}
			}
		}
	}
}
