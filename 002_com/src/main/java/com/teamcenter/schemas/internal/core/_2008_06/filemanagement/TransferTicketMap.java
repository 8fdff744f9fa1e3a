package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * <p>Java class for TransferTicketMap complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TransferTicketMap">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element namespace="http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement" ref="{http://teamcenter.com/Schemas/Soa/2006-03/Base}ModelObject"/>
 *       &lt;/sequence>
 *       &lt;attribute name="value" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransferTicketMap", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement", propOrder = {
    "key"
})
public class TransferTicketMap implements Serializable
{

    // The ModelObject key is sent as an element; a field named key carries the element and a field
    // named value carries the attribute.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement", required = true)
    protected ModelObject key;
    // The string side of the pair goes out as the attribute named "value", passed through
    // Adapter1.
    @XmlAttribute(name = "value", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String value;

    /**
     * Gets the value of the key property.
     * 
     */
    public ModelObject getKey()
    {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     */
    public void setKey(ModelObject value)
    {
        this.key = value;
    }

    /**
     * Returns true if key has been set, false otherwise
     */
    public boolean isSetKey()
    {
        // Only a null check; a valid document needs this to be true.
        if (key != null)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Gets the value of the value property.
     * 
     */
    public String getValue()
    {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Returns true if value has been set, false otherwise
     */
    public boolean isSetValue()
    {
        // An empty string counts as set.
        if (value != null)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
