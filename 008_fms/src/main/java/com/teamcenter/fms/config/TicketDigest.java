/*
 * Holds the ticket digest algorithm named by the value attribute of a ticketdigest element,
 * limited to MD5 or SHA-256. processElement reads the attribute and passes it to the public
 * constructor, which does all the checking, and generateElement writes the value back out.
 */
package com.teamcenter.fms.config;

import com.teamcenter.fms.i18n.LocalizableMessage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Configuration ticketdigest element.
 */
public class TicketDigest
{
	/*
	 * XML definitions
	 */
	public static final String ELEMENT_NAME = "ticketdigest";
	
	public static final String ATTR_VERSION = "value";
	
	private final String value;
	public static final String TICKET_DIGEST_MD5 = "MD5";
	public static final String TICKET_DIGEST_SHA256 = "SHA-256";
	
	//valid values for ticket digest
	public static final Set<String> TC_VALID_TICKET_DIGEST = new HashSet<String>(Arrays.asList(TICKET_DIGEST_MD5, TICKET_DIGEST_SHA256));


	/**
	 * Blocks creation without a value; it always throws.
	 */
	private TicketDigest()
	{
		throw new UnsupportedOperationException();
	}
	
	public TicketDigest(String aValue, FMSEnterprise parentEnt) throws ConfigurationException
	{   
		// A null or empty value, or any value outside the set, fails with code -4032. Matching is
		// case-sensitive, so sha-256 is rejected. parentEnt is not read.
		if (null == aValue || 0 == aValue.length() || !TC_VALID_TICKET_DIGEST.contains(aValue))
		{
			String errorMsg ="Given Digest type "+aValue+" is not supported by FMS. Set ticketdigest to either MD5 or SHA-256";
			throw new ConfigurationException(
					LocalizableMessage.placeMsgParams("BAD_TICKET_DIGEST_VALUE_ATTRS_1", ATTR_VERSION,
							ELEMENT_NAME), errorMsg,
					-4032);
		}
		else
		{
			this.value=aValue;
		}
	}
	
	protected static TicketDigest processElement(Element elem, Element parent, FMSEnterprise parentEnt) throws ConfigurationException
	{
		String aVersion = elem.getAttributeValue(ATTR_VERSION);
		// A missing attribute reaches the constructor as null and throws there.
		TicketDigest ticketDigest = new TicketDigest(aVersion, parentEnt);
		
		return ticketDigest;
	}
	
	protected Element generateElement(Document document)
	{
		Element newElem = new Element(ELEMENT_NAME);
		//default is MD5.
		newElem.setAttribute(ATTR_VERSION, ((value != null) ? value : TICKET_DIGEST_MD5));
		return(newElem);
	}
	
	public String getDigestValue()
	{
		return value;
	}
}
