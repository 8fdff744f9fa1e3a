package com.teamcenter.schemas.core._2007_01.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * <p>Java class for TextInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TextInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="realName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="displayName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TextInfo", namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
public class TextInfo
    implements Serializable
{

    /**
     * Both attributes go through Adapter1; null values are written as missing attributes rather
     * than rejected.
     */
    @XmlAttribute(name = "realName", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String realName;
    @XmlAttribute(name = "displayName", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String displayName;

    /**
     * Gets the value of the realName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getRealName()
    {
        return realName;
    }

    /**
     * Sets the value of the realName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setRealName( String value )
    {
        this.realName = value;
    }

    /**
     * Returns true if the realName property is set.
     * 
     */
    public boolean isSetRealName()
    {
        // Only null means unset; an empty realName still counts as set.
        if ( realName != null )
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDisplayName()
    {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName( String value )
    {
        this.displayName = value;
    }

    /**
     * Returns true if the displayName property is set.
     * 
     */
    public boolean isSetDisplayName()
    {
        // Checked independently of realName, so either one can be set without the other.
        if ( displayName != null )
        {
            return true;
        }
        return false;
    }
}
