/*
 * Builds and checks one defaultfsc or defaultfscimport entry of a multi-site import, and writes it
 * back as XML. processElement reads the attributes and the transport, then calls the constructor.
 * The constructor resolves fscaddress to a root URI and cross-checks it against the entries
 * already in the parent's getDefaultFSCs(), so that one fscid always pairs with one address. It
 * then either builds a site-context connection from the address or reuses the connection of an
 * earlier entry with the same fscid. A missing fscid is replaced by a random one, which
 * generateElement leaves out.
 */
package com.teamcenter.fms.config;

import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.jdom.Document;
import org.jdom.Element;

public final class DefaultFSC
{
	// Misc constants
	public static final List<String> ELEMENT_NAMES = Arrays.asList(new String[]{"defaultfscimport", "defaultfsc"});
	
	/**
	 * One of ELEMENT_NAMES; used as the output tag and in error messages.
	 */
	private final String elementName;
	
	// element
	public static final String ATTR_FSCADDRESS = "fscaddress";
		
	/**
	 * The address as configured, kept for output; null when the entry refers to an earlier one by
	 * fscid only.
	 */
	private final String fscaddress;
	
	// Resolved from the address or an earlier definition with the same fscid
	private final Connection connection;

	// element
	public static final String ATTR_FSCID = "fscid";

	private final String fscid;
	
	private final Transport transport;
	
	// element
	public static final String ATTR_PRIORITY = "priority";

	// From element
	private final int priority;
	
	// parent
	private final MultiSiteImport multsiteImport;

	// True when fscid was generated rather than configured
	private boolean hasGeneratedFscId;
	
	/**
	 * Throws, so instances can only come from the checking constructor.
	 */
	@SuppressWarnings("unused")
    private DefaultFSC() {
        throw new UnsupportedOperationException();
    }
	/**
	 * @param aMultiSiteImport Must not be null.
	 */
	private DefaultFSC(String aElementName, MultiSiteImport aMultiSiteImport, String aFSCId,
			String aFSCAddress,	Transport aTransport, String aPriority)
			throws ConfigurationAttributeValueException
	{
		if ((aElementName == null) || (aElementName.length() == 0))
		{
			// A bad element name raises UnsupportedOperationException, not a configuration error.
			throw new UnsupportedOperationException("aElementName can not be null.");
		}

		if (!ELEMENT_NAMES.contains(aElementName)) {
			throw new UnsupportedOperationException(aElementName+" element name is not supported.");
		}
		
		this.elementName = aElementName;
		// fscaddress or fscid must be specified for defaultfscimport
		if (((aFSCId == null) || (aFSCId.length() == 0))
				&& ((aFSCAddress == null) || (aFSCAddress.length() == 0)))
		{
			// Also catches empty strings, which processElement lets through because it only tests
			// for null.
			throw new ConfigurationAttributeValueException(this.elementName, ATTR_FSCADDRESS,
					"Need a fscaddress or previously defined fscid");
		}
		
		if (aMultiSiteImport == null) {
			throw new UnsupportedOperationException("aMultiSiteImport can not be null.");
		}
		this.multsiteImport = aMultiSiteImport;
		
		this.fscaddress = aFSCAddress;
		
		String resolvedAddress = URIHelper.getAddressRootUri(ConfigValueParser.parsePlatformString(fscaddress));
		
		// Only an address that was given but fails to resolve is an error; a missing address is
		// handled later through the fscid.
		if (fscaddress != null && resolvedAddress == null) {
 			throw new ConfigurationAttributeValueException(this.elementName, ATTR_FSCADDRESS,
					"Unable to parse the address.");
		}
		
		
		if ((aFSCId != null && aFSCId.length() > 0) && (resolvedAddress != null && resolvedAddress.length() > 0)) {
			String defaultId = findDefaultFSCIdByRootUri(resolvedAddress);
			if (defaultId != null && (!aFSCId.equals(defaultId))) {
				throw new ConfigurationAttributeValueException(this.elementName, ATTR_FSCID,
						"The "+ELEMENT_NAMES.get(0)+" element(s) with fscaddress=\""+resolvedAddress+"\" do not have the same fscids: " + aFSCId+ "/" + defaultId);
			}
			Connection conn = findDefaultFSCConnectionById(aFSCId);
			if (conn != null && !resolvedAddress.equals(URIHelper.getAddressRootUri(conn.getAddress()))) {
				throw new ConfigurationAttributeValueException(this.elementName, ATTR_FSCADDRESS,
						"The "+ELEMENT_NAMES.get(0)+" element(s) with fscid=\""+aFSCId+"\" do not have the same fscaddress: " + resolvedAddress + "/"+ URIHelper.getAddressRootUri(conn.getAddress()));
			}
		}
		
		if ((aFSCId != null) && (aFSCId.length() != 0))
		{
			this.fscid = aFSCId;
			hasGeneratedFscId = false;
		} else {
			// no ID in config - create one
			this.fscid = generateFSCId();
			hasGeneratedFscId = true;
		}
		
		// The connection id is the fscid, and its context is the site id, so its address ends in
		// /tc/fms/ plus the site id.
		if ((resolvedAddress != null) && (resolvedAddress.length() != 0)) {
			
			// fscaddress is defined, create a site context connection
			// using protocol, host, port from address and the site id as context
			this.connection = Connection.createSiteContextConnection(this.fscid, URIHelper.getAddressProtocol(resolvedAddress), 
					URIHelper.getAddressHost(resolvedAddress), 
					URIHelper.getAddressPort(resolvedAddress), aMultiSiteImport.getSiteId());
		
		} else {
			// find connection from an earlier definition with the same fscid
			this.connection = findDefaultFSCConnectionById(aFSCId);
			// An fscid-only entry needs an earlier entry with the same fscid already in the
			// parent's list.
			if (this.connection == null) {
				throw new ConfigurationAttributeValueException(this.elementName, ATTR_FSCADDRESS,
					"Cannot find corresponding "+ELEMENT_NAMES.get(0)+" definition for " + aFSCId);
			}
		}

		// Priority defaults to 0. "5" becomes 5, and text such as "high" raises a configuration
		// error.
		if ((aPriority == null) || (aPriority.length() == 0))
		{
			this.priority = 0;
		}
		else
		{
			int tempPriority = 0;
			try
			{
				tempPriority = Integer.parseInt(aPriority);
			}
			catch (NumberFormatException e)
			{
				throw new ConfigurationAttributeValueException(this.elementName, ATTR_PRIORITY, aPriority, null);
			}
			this.priority = tempPriority;
		}
		
		// Fill in the transport pointer
		this.transport = aTransport;
	}
	
	/**
	 * Linear scan of the parent's entries in original order; the first entry with a matching fscid
	 * wins.
	 */
	private Connection findDefaultFSCConnectionById(String aFSCId) {
		Iterator<DefaultFSC> i = multsiteImport.getDefaultFSCs().originalIterator();
		while (i.hasNext()) {
			DefaultFSC dfi = i.next();
			if (dfi.getId().equals(aFSCId)) {
				return dfi.getConnection();
			}
		}
		return null;
	}
	
	private String findDefaultFSCIdByRootUri(String rootUri) {
		Iterator<DefaultFSC> i = multsiteImport.getDefaultFSCs().originalIterator();
		while (i.hasNext()) {
			DefaultFSC dfi = i.next();
			
			// Compares root URIs, so addresses that differ only beyond the root count as the same
			// FSC.
			if (URIHelper.getAddressRootUri(dfi.getConnection().getAddress()).equals(rootUri)) {
				return dfi.getId();
			}
		}
		return null;
	}
	
	public static final String GENFSCID_PREFIX = "defaultfsc_";
	/**
	 * 52 letters, upper and lower case.
	 */
	private static final char[] LETTERS = "AaBbCcDdEeFfGgHhIiJjKkLlMmNnOoPpQqRrSsTtUuVvWwXxYyZz"
			.toCharArray();
	/**
	 * Seeded from the current time, so generated ids differ between runs.
	 */
	private static final Random RAND = new Random(new Date().getTime());
	private static final int GENID_LENGTH = 8;

	/**
	 * Produces the prefix followed by 8 random letters, for example "defaultfsc_QbXaLmRt".
	 */
	private static String generateFSCId() {
		StringBuilder sb = new StringBuilder(GENFSCID_PREFIX);
			for (int i = 0; i < GENID_LENGTH; i++) {
				sb.append(LETTERS[RAND.nextInt(LETTERS.length)]);
			}
			return sb.toString();
	}

	protected static DefaultFSC processElement(Element elem, Element parent,
			MultiSiteImport aMultiSiteImport)
		throws ConfigurationException
	{
		String aElementName = elem.getName();
		String aFSCId = elem.getAttributeValue(ATTR_FSCID);
		String aFSCAddress = elem.getAttributeValue(ATTR_FSCADDRESS);
		String aPriority = elem.getAttributeValue(ATTR_PRIORITY);

		// Rejects only a complete absence of both attributes.
		if ((aFSCId == null) && (aFSCAddress == null))
		{
			throw new ConfigurationAttributeValueException(aElementName, ATTR_FSCADDRESS,
					"Need an FSCAddress or previously defined FSCId");
		}
		Transport aTransport = Transport.processElementAttributes(elem);
		DefaultFSC defaultfsc = new DefaultFSC(aElementName, aMultiSiteImport, aFSCId, aFSCAddress,
				aTransport, aPriority);
		return defaultfsc;
	}

	protected Element generateElement(Document document)
	{
		Element newElem = new Element(this.elementName);
		
		// Assign the attributes
		if ((fscid != null) && (!hasGeneratedFscId)) {
			newElem.setAttribute(ATTR_FSCID, this.fscid);
		}
		if (this.fscaddress != null) {
			newElem.setAttribute(ATTR_FSCADDRESS, this.fscaddress);
		}
		
		// Add the transport attributes
		transport.generateAttrs(newElem);

		// The priority is written even when it is the default 0.
		newElem.setAttribute(ATTR_PRIORITY, Integer.toString(this.priority));
		
		return newElem;
	}

	public Connection getConnection() {
		return this.connection;
	}
	
	/**
	 * The full connection address, including the /tc/fms/ context, not the root URI.
	 */
	public String getAddress() {
		return this.connection.getAddress();
	}
	
	public String getId() {
		return this.fscid;
	}
	
	public int getPriority() {
		return this.priority;
	}

	public Transport getTransport() {
		return transport;
	}
}
