/*
 * Holds a checked siteid, volumeid and root for one transient volume and writes them back as an
 * XML element. The constructor rejects any of the three that is null or empty and computes the id
 * as siteid + "_" + volumeid; for example "s1" and "v2" give "s1_v2", and toString then reads
 * "s1_v2(/root)". getPriority, getElementName and getAttributeId return fixed values.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

public class DirectTransientVolume
{
	// Misc constants
	public static final String ELEMENT_NAME = "directtransientvolume";

	// element
	public static final String ATTR_SITEID = "siteid";

	public String siteid;

	// element
	public static final String ATTR_VOLUMEID = "volumeid";

	public String volumeid;
	
	// element
	public static final String ATTR_ROOT = "root";

	public String root;

	// Combined site id and volume id
	private final String volumeId;

	public DirectTransientVolume(String aSiteId, String aVolumeId, String aRoot)
			throws ConfigurationAttributeValueException
	{
		if ((aSiteId == null) || (aSiteId.length() == 0))
		{
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_SITEID,
					null);
		}

		if ((aVolumeId == null) || (aVolumeId.length() == 0))
		{
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_VOLUMEID,
					null);
		}

		if ((aRoot == null) || (aRoot.length() == 0))
		{
			throw new ConfigurationAttributeValueException(ELEMENT_NAME, ATTR_ROOT,
					null);
		}

		this.siteid = aSiteId;
		this.volumeid = aVolumeId;
		this.root = aRoot;
		
		// Computed once here, so later changes to the public siteid or volumeid fields do not
		// change getId().
		this.volumeId = aSiteId + "_" + aVolumeId;
	}
	
	protected static DirectTransientVolume processElement(Element elem, Element parent)
			throws ConfigurationAttributeValueException
	{
		String aSiteId = elem.getAttributeValue(ATTR_SITEID);
		String aVolumeId = elem.getAttributeValue(ATTR_VOLUMEID);
		String aRoot = elem.getAttributeValue(ATTR_ROOT);

		return new DirectTransientVolume(aSiteId, aVolumeId, aRoot);
	}

	public Element generateElement(Document document)
	{
		Element newElem = new Element(ELEMENT_NAME);

		// Assign the attributes
		newElem.setAttribute(ATTR_SITEID, this.siteid);
		newElem.setAttribute(ATTR_VOLUMEID, this.volumeid);
		newElem.setAttribute(ATTR_ROOT, this.root);

		return newElem;
	}

	public String getId()
	{
		return this.volumeId;
	}

	public String getRoot() {
		return root;
	}


	/**
	 * No priority attribute is read, so every volume reports 0.
	 */
	public int getPriority() {
		return 0;
	}

	public String getElementName() {
		return ELEMENT_NAME;
	}


	/**
	 * Names the attribute that carries the volume's own id in the element.
	 */
	public String getAttributeId() {
		return ATTR_VOLUMEID;
	}
	
	@Override
	public String toString() {
		return getId() + "(" + getRoot() + ")";
	}
}
