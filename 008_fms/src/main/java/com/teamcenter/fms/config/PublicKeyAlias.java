/*
 * Maps a publickeyalias XML element to an object holding a name and an enterprise id, and back
 * again. processElement requires both attributes to be non-empty before it builds the object, and
 * generateElement writes both fields as attributes of a new element, so parsing and then
 * generating keeps both values.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Configuration publickeyalias element.
 */
public class PublicKeyAlias
{
	private String name;
	private String enterpriseid;

	/*
	 * XML definitions
	 */
	public static final String ELEMENT_NAME = "publickeyalias";
	public static final String ATTR_NAME = "name";
	public static final String ATTR_ENT_ID = "enterpriseid";

	public PublicKeyAlias(String propName, String propEntId)
	{
		this.name = propName;
		this.enterpriseid = propEntId;
	}

	/**
	 * A single exception covers every case, e.g. a set name with an empty enterpriseid throws, and
	 * the message does not say which attribute failed.
	 */
	protected static PublicKeyAlias processElement(Element elem, Element parent) throws ConfigurationException
	{
		String aName = elem.getAttributeValue(ATTR_NAME);
		String aEntId = elem.getAttributeValue(ATTR_ENT_ID);

		// If any attribute is missing it's an error
		if (null == aName || 0 == aName.length() || null == aEntId || 0 == aEntId.length())
		{
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, "All attributes must be set", null);
		}

		PublicKeyAlias element = new PublicKeyAlias(aName, aEntId);

		return element;
	}

	protected Element generateElement(Document document)
	{
		Element element = new Element(ELEMENT_NAME);

		element.setAttribute(ATTR_NAME, name);
		element.setAttribute(ATTR_ENT_ID, enterpriseid);

		return element;
	}

	public String getName()
	{
		return name;
	}

	public String getEntId()
	{
		return enterpriseid;
	}
}
