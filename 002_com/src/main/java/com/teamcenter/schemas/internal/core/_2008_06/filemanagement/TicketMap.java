package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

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
 * <p>Java class for TicketMap complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TicketMap">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="value" type="{http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement}FileInfoTicket" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="key" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TicketMap", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement", propOrder = {
    "value"
})
public class TicketMap implements Serializable
{

    // Each TicketMap key maps to zero or more FileInfoTicket entries, so an empty list is a valid
    // value.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<FileInfoTicket> value;
    // Required by the schema, but a null key stays in memory until validation.
    @XmlAttribute(name = "key", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String key;

    /**
     * Gets the value of the value property.
     * 
     */
    public List<FileInfoTicket> getValue()
    {
        // Created lazily so callers append tickets to the returned list.
        if (value == null)
        {
            value = new ArrayList<FileInfoTicket>();
        }
        return this.value;
    }

    /**
     * Returns true if value has been set, false otherwise
     */
    public boolean isSetValue()
    {
        // An empty ticket list counts as unset, even though it is a valid value under the schema.
        if ((value != null) && (!value.isEmpty()))
        {
            return true;
        } else
        {
            return false;
        }
    }

    // Drops the list; earlier references no longer affect what gets marshalled.
    public void unsetValue()
    {
        value = null;
    }

    /**
     * Gets the value of the key property.
     * 
     */
    public String getKey()
    {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     */
    public void setKey(String value)
    {
        this.key = value;
    }

    /**
     * Returns true if key has been set, false otherwise
     */
    public boolean isSetKey()
    {
        if (key != null)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
