/*
 * Contract for configuration objects that give their element name and id and build their own JDOM
 * Element.
 */
package com.teamcenter.fms.config;

import org.jdom.Document;
import org.jdom.Element;

public interface ConfigurationElement {
    public String getElementName();


    public String getAttributeId();


    public Element generateElement(Document doc);

}
