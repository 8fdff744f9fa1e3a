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
 *         &lt;element name="typeNames" maxOccurs="unbounded" minOccurs="0" type="{http://www.w3.org/2001/XMLSchema}string"/>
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
    "typeNames"
})
@XmlRootElement(name = "InitTypeByNamesInput", namespace = 
        "http://teamcenter.com/Schemas/Internal/Core/2006-03/Types")
public class InitTypeByNamesInput implements Serializable
{
    // Each string is its own repeated element, zero or more times, and the adapter runs on every
    // entry.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2006-03/Types")
    @XmlJavaTypeAdapter(org.w3._2001.xmlschema.Adapter1.class)
    protected List<String> typeNames;

    // The list is created on first access and returned live; callers add to it directly, since
    // there is no setter.
    public List<String> getTypeNames()
    {
        if (typeNames == null)
        {
            typeNames = new ArrayList<String>();
        }
        return this.typeNames;
    } 

    // An empty list counts as unset, the same as null, so calling the getter alone does not mark
    // the field as set.
    public boolean isSetTypeNames()
    {
        return ((this.typeNames != null) && (!this.typeNames.isEmpty()));
    } 

    // Dropping the list makes the next getter call create a fresh empty one.
    public void unsetTypeNames()
    {
        this.typeNames = null;
    } 
}
