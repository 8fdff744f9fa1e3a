package com.teamcenter.schemas.core._2007_01.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * <p>Java class for ScopedPreferenceNames complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ScopedPreferenceNames">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="names" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="scope" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScopedPreferenceNames", namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session", propOrder = {
    "names"
})
public class ScopedPreferenceNames
    implements Serializable
{

    // Marshalled as zero or more repeated names elements in this namespace, with each entry passed
    // through Adapter1 on the way in and out.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
    @XmlJavaTypeAdapter(Adapter1.class)
    protected List<String> names;
    // The schema marks scope as required, but nothing here enforces it, so a null scope simply
    // omits the attribute when marshalling.
    @XmlAttribute(name = "scope", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String scope;

    /**
     * Gets the value of the names property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the names property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getNames()
    {
        // The list is created lazily, so reading the property of a fresh or unset object never
        // returns null.
        if ( names == null )
        {
            names = new ArrayList<String>();
        }
        return names;
    }

    /**
     * Returns true if the names property is set.
     * 
     */
    public boolean isSetNames()
    {
        // An empty list counts as unset, so calling getNames() alone does not make this return
        // true.
        if ( ( names != null ) && ( !names.isEmpty() ) )
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the names property
     * 
     */
    public void unsetNames()
    {
        // After this, the next getNames() call hands back a new empty list, and references kept
        // from before no longer affect this object.
        names = null;
    }

    /**
     * Gets the value of the scope property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScope()
    {
        return scope;
    }

    /**
     * Sets the value of the scope property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScope( String value )
    {
        this.scope = value;
    }

    /**
     * Returns true if the scope property is set.
     * 
     */
    public boolean isSetScope()
    {
        if ( scope != null )
        {
            return true;
        }
        return false;
    }
}
