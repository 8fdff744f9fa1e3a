/*
 * Maps an adminalias XML element to an object holding a single name, and back again:
 * processElement reads and checks the name attribute, and generateElement writes that name into a
 * new element.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Configuration adminalias element.
 */
public class AdminAlias
{
	private String name;

	/*
	 * XML definitions
	 */
	public static final String ELEMENT_NAME = "adminalias";
	public static final String ATTR_NAME = "name";

	public AdminAlias(String propName)
	{
		this.name = propName;
	}

	/**
	 * The parent element is not read; a missing or empty name attribute fails before any object is
	 * built.
	 */
	protected static AdminAlias processElement(Element elem, Element parent) throws ConfigurationException
	{
		String aName = elem.getAttributeValue(ATTR_NAME);

		// If no name is supplied it's an error
		if (null == aName || 0 == aName.length())
		{
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, "All attributes must be set", null);
		}

		AdminAlias element = new AdminAlias(aName);

		return element;
	}

	protected Element generateElement(Document document)
	{
		Element element = new Element(ELEMENT_NAME);

		element.setAttribute(ATTR_NAME, name);

		return element;
	}

	public String getName()
	{
		return name;
	}
}
