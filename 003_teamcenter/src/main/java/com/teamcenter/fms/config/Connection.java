package com.teamcenter.fms.config;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Connection combines the specific configuration for the <connection> and the
 * runtime values, established as the configuration is constructed. Since this
 * class has no relationships back to the parent, the parent must be supplied as
 * arguments.
 * 
 * This class is immutable.
 */
public final class Connection
{
	public static final String CONTEXT_PREFIX = "/tc/fms/";

	public static final String ELEMENT_NAME = "connection";

	public static final String ATTR_ID = "id";
	public static final String ATTR_PROTOCOL = "protocol";
	public static final String ATTR_PORT = "port";
	public static final String ATTR_OPTIONS = "options";
	private static final String NEEDCLIENTAUTH_OPTION = "needclientauth";

	public static final String HOST_FROM_FSC_ADDR = "host (from FSC address attribute)";

	private final String id;
	private final String protocol;
	private final String port;

	private final String host;

	// From host & port
	private final String hostandport;

	// From host, port & context
	private final String address;

	// From port
	private final int portInt;
	
	// from options
	private final String options;
	private final boolean needClientAuth;

	@SuppressWarnings("unused")
	private Connection() {
        throw new UnsupportedOperationException();
    }
	
	/**
	 * Creates a connection without options for the given site context.
	 */
	static public Connection createSiteContextConnection(String aId, String aProtocol,
			String aHost, String aPort, String aContext)
			throws ConfigurationAttributeValueException {
		return new Connection(aId, aProtocol, aHost, aPort, null, aContext);
	}

	/**
	 * Creates a connection with the given options for the given FSC context.
	 */
	static public Connection createFSCContextConnection(String aId, String aProtocol,
			String aHost, String aPort, String aOptions, String aContext)
			throws ConfigurationAttributeValueException {
		return new Connection(aId, aProtocol, aHost, aPort, aOptions, aContext);
	}

	/**
	 * Every argument but the options must be non-empty, and the port must parse to an integer of
	 * at least 1; fields are assigned only after all checks pass.
	 */
	private Connection(String aId, String aProtocol, String aHost, String aPort,
			String aOptions, String aContext)
			throws ConfigurationAttributeValueException {
		int tempPort = -1;
		if (aId == null || aId.length() == 0) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ID,
					null);
		}

		if (aProtocol == null || aProtocol.length() == 0) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME,
					ATTR_PROTOCOL, null);
		}

		if (aHost == null || aHost.length() == 0) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME,
					HOST_FROM_FSC_ADDR, null);
		}

		if (aPort == null || aPort.length() == 0) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME,
					ATTR_PORT, null);
		}
		
		// The context is built by the callers, so an empty one is reported against the id
		// attribute as a program error.
		if (aContext == null || aContext.length() == 0) {
			throw new ConfigurationAttributeValueException(ELEMENT_NAME,
					ATTR_ID, "invalid context value - program error");
		}

		// A non-numeric port leaves tempPort at -1, so it fails the same range check as "0" or a
		// negative port.
		try {
			tempPort = Integer.parseInt(aPort);
		}
		catch (NumberFormatException e) {
			// Silently ignore... tempPort is still bad
			tempPort = -1;
		}
		if (tempPort < 1) {
			throw new ConfigurationAttributeValueException(
					 ELEMENT_NAME, ATTR_PORT, aPort, null);
		}

		// All of the fields have been checked - now assign them
		this.id = aId;
		// The protocol is lowered here, but the address below is built from the protocol as given.
		this.protocol = aProtocol.toLowerCase();
		this.host = aHost;
		this.portInt = tempPort;
		// The port is rebuilt from the parsed number, so "0080" is stored and written back as
		// "80".
		this.port = Integer.toString(this.portInt);
		this.hostandport = this.host + ":" + this.port;
		this.address = URIHelper.buildUri(aProtocol, aHost, this.port,
				CONTEXT_PREFIX + aContext);
		this.options = aOptions;
		if (aOptions != null) {
			// Separate and parse options
			Set<String> tempoptions = new HashSet<String>(Arrays.asList(aOptions.split(",")));
			// Any option left after removing needclientauth is unknown and fails the whole
			// connection.
			this.needClientAuth = tempoptions.remove(NEEDCLIENTAUTH_OPTION);
			if (!tempoptions.isEmpty()) {
				throw new ConfigurationAttributeValueException(ELEMENT_NAME,
						ATTR_OPTIONS, tempoptions.toString(), null);
			}
			// needclientauth is only accepted on https connections.
			if (needClientAuth && !"https".equals(this.protocol)) {
				throw new ConfigurationAttributeValueException(ELEMENT_NAME,
						ATTR_OPTIONS, NEEDCLIENTAUTH_OPTION, null);
			}
		}
		else {
			this.needClientAuth = false;
		}
	}

	/**
	 * The host always comes from the FSC's default connection; only protocol, port and options
	 * come from this element.
	 */
	protected static Connection processElement(Element elem, Element parent, FSC fsc)
			throws ConfigurationAttributeValueException {
		String aId = elem.getAttributeValue(ATTR_ID);
		String aProtocol = elem.getAttributeValue(ATTR_PROTOCOL);
		String aPort = elem.getAttributeValue(ATTR_PORT);
		String aOptions = elem.getAttributeValue(ATTR_OPTIONS);
		
		// based on <siteid>/<groupid>/<fscid>/<connectionid>,
		// auto generate a unique text for the context
		String fscid =  fsc.id;
		String groupid = fsc.getParent().getId();
		String siteid = fsc.getParent().getParent().getId();
		// Example: site "s1", group "g1", FSC "fsc1", connection "c1" gives context
		// "s1/g1/fsc1/c1", under "/tc/fms/".
		String conncontext = siteid + "/" + groupid + "/" + fscid + "/" + aId;

		Connection connection = new Connection(aId, aProtocol, fsc.getDefaultConnection().host,
				aPort, aOptions, conncontext);
		return connection;
	}

	protected Element generateElement(Document document)
	{
		Element newElem = new Element(ELEMENT_NAME);
		// Assign the attributes
		newElem.setAttribute(ATTR_ID, this.id);
		newElem.setAttribute(ATTR_PROTOCOL, this.protocol);
		newElem.setAttribute(ATTR_PORT, this.port);
		if (this.options != null) {
			newElem.setAttribute(ATTR_OPTIONS, this.options);
		}
		return newElem;
	}

	public String getId()
	{
		return this.id;
	}

	public String getProtocol()
	{
		return this.protocol;
	}

	public String getPortStr()
	{
		return this.port;
	}

	public String getHostAndPort()
	{
		return this.hostandport;
	}
	
	public String getAddress()
	{
		return this.address;
	}

	public int getPortInt()
	{
		return this.portInt;
	}

	public boolean getNeedClientAuth()
	{
		return needClientAuth;
	}
	
	/**
	 * Two connections match when their protocols agree and, for https, their client-auth
	 * requirement also agrees; host and port are not compared.
	 */
	public boolean matches(Connection conn)
	{
		if (!this.protocol.equals(conn.protocol)) {
			// The two connections don't agree on the protocol
			return false;
		}
		
		if ("https".equals(this.protocol)) {
			return this.needClientAuth == conn.needClientAuth;
		}
		return true;
	}
	
	public String getHost() {
		return host;
	}
}
