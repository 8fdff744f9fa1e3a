/*
 * Maps the GetPreferencesInput root element to a list of preference names and a prefScope
 * attribute. The names become child elements and the scope becomes an attribute of the root. Both
 * values pass through Adapter1, and the list is lazily created and shared with callers.
 */
package com.teamcenter.schemas.core._2006_03.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * GetPreferencesInput an input structure for request to retrieve
 * 				one or more user preferences.
 * 
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "prefNames"
})
@XmlRootElement(name = "GetPreferencesInput", namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
public class GetPreferencesInput implements Serializable
{

    // Stays null until JAXB fills it or getPrefNames creates it; each name goes through Adapter1.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected List<String> prefNames;
    // Written as an XML attribute on the root element, not as a child element.
    @XmlAttribute(name = "prefScope", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String prefScope;

    // Returns the live list, so callers add preference names to it directly; there is no setter.
    public List<String> getPrefNames()
    {
        if (this.prefNames == null)
        {
            this.prefNames = new ArrayList<String>();
        }
        return this.prefNames;
    }

    // An empty list counts as unset, the same as a null one.
    public boolean isSetPrefNames()
    {
        return ((this.prefNames != null) && (!this.prefNames.isEmpty()));
    }

    // The next getPrefNames call after this returns a new empty list.
    public void unsetPrefNames()
    {
        this.prefNames = null;
    }

    public String getPrefScope()
    {
        return this.prefScope;
    }

    public void setPrefScope(String value)
    {
        this.prefScope = value;
    }

    // Only a null scope counts as unset; an empty string counts as set.
    public boolean isSetPrefScope()
    {
        return (this.prefScope != null);
    }

}
