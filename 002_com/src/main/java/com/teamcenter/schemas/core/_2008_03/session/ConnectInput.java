package com.teamcenter.schemas.core._2008_03.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="featureKey" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="action" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "ConnectInput", namespace = "http://teamcenter.com/Schemas/Core/2008-03/Session")
public class ConnectInput
    implements Serializable
{

    /**
     * Required by the schema only; a null featureKey is written as a missing attribute.
     */
    @XmlAttribute(name = "featureKey", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String featureKey;
    /**
     * Kept as a free-form string, so no set of allowed values is checked here.
     */
    @XmlAttribute(name = "action", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String action;

    /**
     * Gets the value of the featureKey property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFeatureKey()
    {
        return featureKey;
    }

    /**
     * Sets the value of the featureKey property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFeatureKey( String value )
    {
        this.featureKey = value;
    }

    /**
     * Returns true if the featureKey property is set.
     * 
     */
    public boolean isSetFeatureKey()
    {
        // Only null counts as unset; an empty string reports as set.
        if ( featureKey != null )
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the action property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAction()
    {
        return action;
    }

    /**
     * Sets the value of the action property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAction( String value )
    {
        this.action = value;
    }

    /**
     * Returns true if the action property is set.
     * 
     */
    public boolean isSetAction()
    {
        // Checked independently of featureKey.
        if ( action != null )
        {
            return true;
        }
        return false;
    }
}
