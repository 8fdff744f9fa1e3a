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
 * <p>Java class for LovValue complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LovValue", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", propOrder = {"attachedLov"})
public class LovValue implements Serializable {

    // The only child element; the attributes below are not part of propOrder.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<AttachedLov> attachedLov;
    // Required in the schema, but the setter allows null.
    @XmlAttribute(name = "value", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String value;
    // Optional attribute, unlike value and conditionName.
    @XmlAttribute(name = "description")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String description;
    @XmlAttribute(name = "conditionName", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String conditionName;

    /**
     * Gets the value of the attachedLov property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the attachedLov property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttachedLov().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AttachedLov }
     *
     * @return list of {@link AttachedLov}
     */
    public List<AttachedLov> getAttachedLov() {
        // Created on demand; the getter is the only way to add attached LOVs.
        if (attachedLov == null) {
            attachedLov = new ArrayList<>();
        }
        return this.attachedLov;
    }

    /**
     * Returns true if the list 'attachedLov' is neither null nor empty
     * @return boolean
     */
    public boolean isSetAttachedLov() {
        // An empty list reports false, the same as null.
        if ((this.attachedLov != null) && (!this.attachedLov.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    // Any list obtained earlier from getAttachedLov becomes detached.
    public void unsetAttachedLov() {
        this.attachedLov = null;
    }

    /**
     * Gets the value of the value property.
     *
     * @return String
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     *
     * @param value
     *     allowed object is
     *     String
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns true if property 'value' value is not null
     * @return boolean
     */
    public boolean isSetValue() {
        // Only null counts as unset; an empty string counts as set.
        if (this.value != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the description property.
     *
     * @return String
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param description
     *     allowed object is
     *     String
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Returns true if property 'description' value is not null
     * @return boolean
     */
    public boolean isSetDescription() {
        if (this.description != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the conditionName property.
     *
     * @return String
     */
    public String getConditionName() {
        return conditionName;
    }

    /**
     * Sets the value of the conditionName property.
     *
     * @param conditionName
     *     allowed object is
     *     String
     */
    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    /**
     * Returns true if property 'conditionName' value is not null
     * @return boolean
     */
    public boolean isSetConditionName() {
        if (this.conditionName != null) {
            return true;
        } else {
            return false;
        }
    }

}
