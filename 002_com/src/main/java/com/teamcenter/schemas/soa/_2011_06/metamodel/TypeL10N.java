package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * propOrder lists only propertyDescriptors, because name and uiName are attributes and attributes
 * have no order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeL10N", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", propOrder = { "propertyDescriptors" })
public class TypeL10N implements Serializable
{
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;

    @XmlAttribute(name = "uiName")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uiName;

    // Unlike the String fields, the list elements have no adapter. Each PropertyL10N is marshalled
    // by its own bindings.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<PropertyL10N> propertyDescriptors;

    /**
     * Gets the value of the propertyDescriptors property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned
     * list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the propertyDescriptors
     * property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPropertyDescriptors().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link PropertyL10N }
     * 
     * 
     */
    public List<PropertyL10N> getPropertyDescriptors()
    {
        if (this.propertyDescriptors == null)
        {
            // The list is created on first access and returned live, with no setter. Callers fill
            // it through this reference.
            this.propertyDescriptors = new ArrayList<PropertyL10N>();
        }
        return this.propertyDescriptors;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetPropertyDescriptors()
    {
        // Both null and empty count as unset.
        if ((this.propertyDescriptors != null) && (!this.propertyDescriptors.isEmpty()))
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the propertyDescriptors property.
     * 
     */
    public void unsetPropertyDescriptors()
    {
        this.propertyDescriptors = null;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetName()
    {
        if (this.name != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the uiName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getUiName()
    {
        return this.uiName;
    }

    /**
     * Sets the value of the uiName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setUiName(String value)
    {
        this.uiName = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetUiName()
    {
        if (this.uiName != null)
        {
            return true;
        }
        return false;
    }

}
