/*
 * A client map entry that stands for a fallback case, "default" or "dns_not_defined", instead of
 * an address pattern. The constructor stores that type and also passes it as the client id, so
 * hashCode (which hashes the client id) agrees with equals (which compares the type). match
 * returns false for every address, so address lookup never selects this entry; isDnsDefault and
 * isDnsNotDefined tell the two cases apart. generateElement writes the matching flag attribute as
 * "true" and then the assigned FSC elements.
 */
package com.teamcenter.fms.config;

import java.net.InetAddress;

import org.jdom.Document;
import org.jdom.Element;

public class ClientMapDefault extends ClientMap
{
	public static final String ATTR_DNSNOTDEFINED = "dns_not_defined";
	public static final String ATTR_DEFAULT = "default";
	
	private String defaultType = null;	

	@SuppressWarnings("unused")
	private ClientMapDefault()
	{
		throw new UnsupportedOperationException();
	}

	public ClientMapDefault(String aDefaultType)
			throws ConfigurationAttributeValueException
	{
		this.defaultType = aDefaultType;
		setClientId(defaultType);
	}

	@Override
	protected Element generateElement(Document document)
	{
		Element newElem = new Element("clientmap");
		// A type other than the two constants gets no flag attribute, only the assigned FSC
		// children.
		if (defaultType.equals(ATTR_DNSNOTDEFINED)){
			newElem.setAttribute(ATTR_DNSNOTDEFINED, "true");
		}
		else if (defaultType.equals(ATTR_DEFAULT)){
			newElem.setAttribute(ATTR_DEFAULT, "true");
		}
		
		generateAssignedFscElements(document, newElem);
		return newElem;
	}

	@Override
	public String getIdLabel() {
		// Returns null for any type other than the two constants.
		if (defaultType.equals(ATTR_DNSNOTDEFINED)){
			return ATTR_DNSNOTDEFINED;
		}
		else if (defaultType.equals(ATTR_DEFAULT)){
			return ATTR_DEFAULT;
		}
		else return null;
	}
	
	public boolean isDnsDefault(){
		return defaultType.equals(ATTR_DEFAULT);
	}
	
	public boolean isDnsNotDefined(){
		return defaultType.equals(ATTR_DNSNOTDEFINED);
	}

	@Override
	public boolean match(InetAddress addr) {
		return false;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj != null && obj instanceof ClientMapDefault) {
			return defaultType.equals(((ClientMapDefault)obj).defaultType);
		}
		return false;
	}

	@Override
	public boolean isSameAs(ClientMap cmap) {
		return equals(cmap);
	}
	
	@Override
	public int hashCode()
	{
		return getClientId().hashCode();
	}
}
