package com.teamcenter.schemas.core._2007_12.session;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element name="identifiableObjects" type="{http://teamcenter.com/Schemas/Soa/2006-03/Base}ModelObject" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="displayRule" type="{http://teamcenter.com/Schemas/Soa/2006-03/Base}ModelObject"/>
 *       &lt;/sequence>
 *       &lt;attribute name="setRuleAsCurrentInDB" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "identifiableObjects",
    "displayRule"
})
@XmlRootElement(name = "SetAndEvaluateIdDisplayRuleInput", namespace = "http://teamcenter.com/Schemas/Core/2007-12/Session")
public class SetAndEvaluateIdDisplayRuleInput
    implements Serializable
{

    // The list is written before displayRule, following propOrder; an empty or null list produces
    // no elements.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-12/Session")
    protected List<ModelObject> identifiableObjects;
    // Required by the schema but not checked here; if it is null, the element is left out when
    // marshalling.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-12/Session", required = true)
    protected ModelObject displayRule;
    // A primitive boolean, so it defaults to false and is always written as an attribute.
    @XmlAttribute(name = "setRuleAsCurrentInDB", required = true)
    protected boolean setRuleAsCurrentInDB;

    /**
     * Gets the value of the identifiableObjects property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the identifiableObjects property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getIdentifiableObjects().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ModelObject }
     * 
     * 
     */
    public List<ModelObject> getIdentifiableObjects()
    {
        // The list is created lazily so callers can add items without a null check.
        if ( identifiableObjects == null )
        {
            identifiableObjects = new ArrayList<ModelObject>();
        }
        return identifiableObjects;
    }

    /**
     * Returns true if the identifiableObjects property is set.
     * 
     */
    public boolean isSetIdentifiableObjects()
    {
        // An empty list counts as unset, just as a null one does.
        if ( ( identifiableObjects != null ) && ( !identifiableObjects.isEmpty() ) )
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the identifiableObjects property
     * 
     */
    public void unsetIdentifiableObjects()
    {
        // Old references to the list become detached; the next getter call creates a new list.
        identifiableObjects = null;
    }

    /**
     * Gets the value of the displayRule property.
     * 
     * @return
     *     possible object is
     *     {@link ModelObject }
     *     
     */
    public ModelObject getDisplayRule()
    {
        return displayRule;
    }

    /**
     * Sets the value of the displayRule property.
     * 
     * @param value
     *     allowed object is
     *     {@link ModelObject }
     *     
     */
    public void setDisplayRule( ModelObject value )
    {
        this.displayRule = value;
    }

    /**
     * Returns true if the displayRule property is set.
     * 
     */
    public boolean isSetDisplayRule()
    {
        if ( displayRule != null )
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the setRuleAsCurrentInDB property.
     * 
     */
    public boolean isSetRuleAsCurrentInDB()
    {
        // The getter keeps the JAXB is-prefix, which yields this doubled-looking name;
        // isSetSetRuleAsCurrentInDB is the separate presence check.
        return setRuleAsCurrentInDB;
    }

    /**
     * Sets the value of the setRuleAsCurrentInDB property.
     * 
     */
    public void setSetRuleAsCurrentInDB( boolean value )
    {
        this.setRuleAsCurrentInDB = value;
    }

    /**
     * Returns true if the setRuleAsCurrentInDB property is set.
     * 
     */
    public boolean isSetSetRuleAsCurrentInDB()
    {
        // Always true because a primitive boolean has no unset state.
        return true;
    }
}
