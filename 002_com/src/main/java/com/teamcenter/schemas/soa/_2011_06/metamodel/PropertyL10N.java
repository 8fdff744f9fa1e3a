package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Holds attributes only, so there is no propOrder. Both strings pass through SoaStringConverter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropertyL10N", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class PropertyL10N
    implements Serializable
{

    /**
     * Required; null here means the input lacked the attribute and was not validated.
     */
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    /**
     * Optional; null when no localized name was given.
     */
    @XmlAttribute(name = "uiName")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uiName;

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns true if name is not null.
     *
     */
    public boolean isSetName() {
        return (this.name!= null);
    }

    /**
     * Gets the value of the uiName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getUiName() {
        return uiName;
    }

    /**
     * Sets the value of the uiName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUiName(String value) {
        this.uiName = value;
    }

    /**
     * Returns true if uiName is not null.
     *
     */
    public boolean isSetUiName() {
        // An empty uiName still counts as set.
        return (this.uiName!= null);
    }

}
