package com.teamcenter.schemas.internal.core._2006_03.types;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="uids" maxOccurs="unbounded" minOccurs="0" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{
    "uids"
})
@XmlRootElement(name = "InitTypeByUidsInput", namespace = 
        "http://teamcenter.com/Schemas/Internal/Core/2006-03/Types")
public class InitTypeByUidsInput implements Serializable
{
    // Each uid goes out as its own repeated element, and the adapter runs on every entry.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2006-03/Types")
    @XmlJavaTypeAdapter(org.w3._2001.xmlschema.Adapter1.class)
    protected List<String> uids;

    // The list is created on first access and returned live, so callers change it in place.
    public List<String> getUids()
    {
        if (uids == null)
        {
            uids = new ArrayList<String>();
        }
        return this.uids;
    } 

    // Empty counts as unset, the same as null; an empty list writes no elements.
    public boolean isSetUids()
    {
        return ((this.uids != null) && (!this.uids.isEmpty()));
    } 

    // The next getter call replaces the dropped list with a new empty one.
    public void unsetUids()
    {
        this.uids = null;
    } 
}
