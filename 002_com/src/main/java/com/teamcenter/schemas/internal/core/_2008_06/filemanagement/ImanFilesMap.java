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
 * <p>Java class for ImanFilesMap complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ImanFilesMap">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element namespace="http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement" ref="{http://teamcenter.com/Schemas/Soa/2006-03/Base}ModelObject"/>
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
@XmlType(name = "ImanFilesMap", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement", propOrder = {
    "value"
})
public class ImanFilesMap implements Serializable
{

    // Holds the ModelObject side of the pair and is marshalled as an element, while the key goes
    // out as an attribute.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement", required = true)
    protected ModelObject value;
    // The string key is sent as an attribute through Adapter1; the schema requires it but a null
    // is still allowed in memory.
    @XmlAttribute(name = "key", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String key;

    /**
     * Gets the value of the value property.
     * 
     */
    public ModelObject getValue()
    {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     */
    public void setValue(ModelObject value)
    {
        this.value = value;
    }

    /**
     * Returns true if value has been set, false otherwise
     */
    public boolean isSetValue()
    {
        // Checks for null only; nothing here confirms the ModelObject refers to anything.
        if (value != null)
        {
            return true;
        } else
        {
            return false;
        }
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
        // An empty key still counts as set, because the check is for null only.
        if (key != null)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
