package com.teamcenter.schemas.core._2008_03.session;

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
 * The FavoritesObject provides the object tag which represents the favorite.
 * 
 * <p>Java class for FavoritesObject complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="FavoritesObject">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="objectTag" type="{http://teamcenter.com/Schemas/Soa/2006-03/Base}ModelObject"/>
 *       &lt;/sequence>
 *       &lt;attribute name="clientId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="displayName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="parentId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FavoritesObject", namespace = "http://teamcenter.com/Schemas/Core/2008-03/Session", propOrder = {
    "objectTag"
})
public class FavoritesObject
    implements Serializable
{

    // Written as the only child element; the three strings below are written as attributes.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2008-03/Session", required = true)
    protected ModelObject objectTag;
    // All three string attributes are required by the schema but not checked here, and each goes
    // through Adapter1.
    @XmlAttribute(name = "clientId", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String clientId;
    // Only null counts as unset for this and the other string attributes.
    @XmlAttribute(name = "displayName", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String displayName;
    /**
     * This is parentID of the object represented by the model object tag.
     * 
     */
    @XmlAttribute(name = "parentId", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String parentId;

    /**
     * Gets the value of the objectTag property.
     * 
     * @return
     *     possible object is
     *     {@link ModelObject }
     *     
     */
    public ModelObject getObjectTag()
    {
        // Returns the stored reference as is.
        return objectTag;
    }

    /**
     * Sets the value of the objectTag property.
     * 
     * @param value
     *     allowed object is
     *     {@link ModelObject }
     *     
     */
    public void setObjectTag( ModelObject value )
    {
        this.objectTag = value;
    }

    /**
     * Returns true if the objectTag property is set.
     * 
     */
    public boolean isSetObjectTag()
    {
        // Only null counts as unset.
        if ( objectTag != null )
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the clientId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClientId()
    {
        // Returns the stored value as is.
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClientId( String value )
    {
        this.clientId = value;
    }

    /**
     * Returns true if the clientId property is set.
     * 
     */
    public boolean isSetClientId()
    {
        // Only null counts as unset; an empty clientId still reports as set.
        if ( clientId != null )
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
        // Only null counts as unset.
        if ( displayName != null )
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the parentId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getParentId()
    {
        return parentId;
    }

    /**
     * Sets the value of the parentId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParentId( String value )
    {
        this.parentId = value;
    }

    /**
     * Returns true if the parentId property is set.
     * 
     */
    public boolean isSetParentId()
    {
        // Only null counts as unset.
        if ( parentId != null )
        {
            return true;
        }
        return false;
    }
}
