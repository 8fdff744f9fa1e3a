package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

public class DirectFSCRoute
{
	// Misc constants
	public static final String ELEMENT_NAME = "directfscroute";

	// element
	public static final String ATTR_SITEID = "siteid";

	public String siteid;

	//element
	public static final String ATTR_RESOURCEID = "resourceid";

	public String resourceid;
	
	// element
	public static final String ATTR_FSCADDRESS = "fscaddress";

	private String fscaddress;
	
    // Resolved address.
    private final String resolvedaddress;
	
	public static final String ATTR_PRIORITY = "priority";

	public String priority;

	// Key built from site id, resource id and address
	private final String routeId;

	public DirectFSCRoute(String aSiteID, String aResourceID, 
			String aFSCAddress)
	throws ConfigurationAttributeValueException
	{
		// Same as the four-argument form with priority "0".
		this(aSiteID, aResourceID, aFSCAddress, "0");
	}
	
	public DirectFSCRoute(String aSiteID, String aResourceID, 
			String aFSCAddress, String aPriority)
			throws ConfigurationAttributeValueException
	{
		if ((aSiteID == null) || (aSiteID.length() == 0))
		{
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_SITEID,
					null);
		}

		if ((aResourceID == null) || (aResourceID.length() == 0))
		{
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_RESOURCEID,
					null);
		}

		if ((aFSCAddress == null) || (aFSCAddress.length() == 0))
		{
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_FSCADDRESS,
					null);
		}

		this.siteid = aSiteID;
		this.resourceid = aResourceID;
		this.fscaddress = aFSCAddress;
		
		// The resolved URI serves getAddress, while the raw fscaddress is kept so output repeats
		// the configured text.
		this.resolvedaddress = URIHelper.getAddressFullUri(this.fscaddress);

		if ((aPriority == null) || (aPriority.length() == 0))
		{
			this.priority = "0";
		}
		else
		{
			// Kept as text and not parsed, so any non-empty value is accepted here.
			this.priority = aPriority;
		}
		
		// Built from the raw address, not the resolved one, so two spellings that resolve to the
		// same URI get different ids.
		this.routeId = getDupCheckKey(aResourceID, aSiteID, aFSCAddress);
	}
	
	protected static DirectFSCRoute processElement(Element elem, Element parent)
			throws ConfigurationAttributeValueException
	{
		String aSiteID = elem.getAttributeValue(ATTR_SITEID);
		String aResourceID = elem.getAttributeValue(ATTR_RESOURCEID);
		String aFSCAddress = elem.getAttributeValue(ATTR_FSCADDRESS);
		String aPriority = elem.getAttributeValue(ATTR_PRIORITY);

		return new DirectFSCRoute(aSiteID, aResourceID, aFSCAddress, aPriority);
	}

	protected Element generateElement(Document document)
	{
		Element newElem = new Element(ELEMENT_NAME);

		// Assign the attributes
		newElem.setAttribute(ATTR_RESOURCEID, this.resourceid);
		newElem.setAttribute(ATTR_SITEID, this.siteid);
		newElem.setAttribute(ATTR_FSCADDRESS, this.fscaddress);
		newElem.setAttribute(ATTR_PRIORITY, this.priority);

		return newElem;
	}

	public String getId()
	{
		return this.routeId;
	}

	public static String getLookupKey(String resourceID, String siteID)
	{
		// Key without the address, shared by every route for this resource and site.
		return siteID + "_" + resourceID;
	}

	public static String getDupCheckKey(String resourceID, String siteID, String uri)
	{
		return siteID + "_" + resourceID + "_" + uri;
	}

	/**
	 * the fully resolved address URI of the fsc that can provide the corresponding resource.
	 */
	public String getAddress()
	{
		return resolvedaddress;
	}
}
