package com.teamcenter.fms.config;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Configuration ticketkeys element.
 */
public class TicketKeys
{
	/*
	 * XML definitions
	 */
	public static final String ELEMENT_NAME = "ticketkeys";
	public static final String ATTR_KEYSTORE = "keystore";

	/*
	 * Private fields
	 */
	private final String keystore;
	private List<PublicKeyAlias> publicKeyAliases = new ArrayList<PublicKeyAlias>();
	private AdminAlias adminAliasElem = null;

	/*
	 * Prevent instantiation without the required attributes
	 */
	private TicketKeys()
	{
		throw new UnsupportedOperationException();
	}

	/*
	 * Normal object creation
	 */
	public TicketKeys(String aKeystore)
	{
		this.keystore = aKeystore;
	}

	/*
	 * Process an XML element and its contents
	 */
	protected static TicketKeys processElement(Element elem, Element parent) throws ConfigurationException
	{
		String aKeystore = elem.getAttributeValue(ATTR_KEYSTORE);

		// If no keystore is supplied we bail; it's required
		if (null == aKeystore || 0 == aKeystore.length())
		{
			String errorMsg = "Missing 'keystore' on 'ticketkeys' element.";
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_KEYSTORE, errorMsg);
		}

		TicketKeys ticketKeys = new TicketKeys(aKeystore);

		/*
		 * Process nested elements, checking that there are no unknowns and no
		 * unsupported elements. If we find any, throw an exception.
		 */
		for (Element nestedElem : ElementHelper.getChildren(elem))
		{
			// Process publickeyalias
			if (PublicKeyAlias.ELEMENT_NAME.equals(nestedElem.getName()))
			{
				PublicKeyAlias publicKeyAlias = PublicKeyAlias.processElement(nestedElem, elem);

				// Each new alias is checked against those already accepted. A clash on name alone
				// or on enterpriseid alone is rejected, so aliases ("a","1") and ("b","1") throw.
				// The error reports the new alias's name.
				for (PublicKeyAlias iter : ticketKeys.publicKeyAliases)
				{
					// Make sure no publickeyalias element contents are the same
					// for either name or entid attributes.
					if (iter.getName().equals(publicKeyAlias.getName())
							|| iter.getEntId().equals(publicKeyAlias.getEntId()))
					{
						String errorMsg = "Duplicate attribute values for publickeyalias elements of ticketkeys";
						throw new DuplicateConfigurationElementException(PublicKeyAlias.ELEMENT_NAME,
								PublicKeyAlias.ATTR_NAME, publicKeyAlias.getName(), errorMsg);
					}
				}

				// Aliases are kept in document order, which generatePublicKeyAliasElements
				// reproduces.
				ticketKeys.publicKeyAliases.add(publicKeyAlias);
			}
			// Process adminalias
			else if (AdminAlias.ELEMENT_NAME.equals(nestedElem.getName()))
			{
				// If several adminalias children appear, the last one is kept.
				ticketKeys.adminAliasElem = AdminAlias.processElement(nestedElem, elem);
			}
			else
			{
				// Unknown element error
				FMSConfigParser.throwUnknownElementException(nestedElem.getName(), elem.getName());
			}
		}

		return ticketKeys;
	}

	/**
	 * Appends one element per alias to the given parent, in list order.
	 */
	protected void generatePublicKeyAliasElements(Document document, Element parent)
	{
			Element publicKeyAlias = null;

			for(PublicKeyAlias iter : getPublicKeyAliases())
			{
				publicKeyAlias =  iter.generateElement(document);
				parent.addContent(publicKeyAlias);
			}
	}

	/**
	 * Output order is keystore attribute, then publickeyalias children, then adminalias.
	 */
	protected Element generateElement(Document document)
	{
		Element newElem = new Element(ELEMENT_NAME);

		newElem.setAttribute(ATTR_KEYSTORE, keystore);

		if (keystore != null)
		{
			newElem.setAttribute(ATTR_KEYSTORE, keystore);
		}
		//Add the publickeyalias child elements
	    generatePublicKeyAliasElements(document,newElem);
		Element adminAliasElement = null;
		if (adminAliasElem != null)
		{
			adminAliasElement = adminAliasElem.generateElement(document);
			newElem.addContent(adminAliasElement);
		}

		return newElem;
	}

	public String getKeystore()
	{
		return keystore;
	}

	/**
	 * Returns the live list, so changes made through it show up in generated output.
	 */
	public List<PublicKeyAlias> getPublicKeyAliases()
	{
		return publicKeyAliases;
	}

	public AdminAlias getAdminAlias()
	{
		return adminAliasElem;
	}
}
