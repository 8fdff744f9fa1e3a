/*
 * Models the accessonimport element, handing the parsed JDOM element to
 * MultiSiteAccessonDefinition and supplying the element name through getElementName.
 */
package com.teamcenter.fms.config;

import org.jdom2.Element;

public class AccessOnImport extends MultiSiteAccessonDefinition {

	public static final String ELEMENT_NAME = "accessonimport";

	public AccessOnImport (Element elem) throws ConfigurationAttributeValueException {
		super(elem);

	
	}

	@Override
	protected String getElementName() {
		return ELEMENT_NAME;
	}
	
	
	/**
	 * Builds a new instance for each element, and any ConfigurationAttributeValueException from
	 * the constructor propagates to the caller.
	 */
	protected static AccessOnImport processElement(Element elem, Element parent)
			throws ConfigurationAttributeValueException {
		AccessOnImport result = new AccessOnImport(elem);
		
		return result;
	}
	
	
}
