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
 * <p>Java class for LovInfo complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LovInfo", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", propOrder = {"values", "range"})
public class LovInfo implements Serializable {

    // Listed first in propOrder, so values elements are written before range.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<LovValue> values;
    // A single optional element; null means no range element is written.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected Bounds range;
    // Required attributes are declared required in the schema, but the setters accept null and
    // nothing here enforces presence.
    @XmlAttribute(name = "uid", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uid;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    @XmlAttribute(name = "description", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String description;
    @XmlAttribute(name = "typeName", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String typeName;
    // Optional attribute; null omits it on output.
    @XmlAttribute(name = "basedOnType")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String basedOnType;
    @XmlAttribute(name = "usage", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String usage;
    // The attached attributes are single strings, not lists; any inner structure is up to the
    // adapter and callers.
    @XmlAttribute(name = "attachedTypes")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String attachedTypes;
    @XmlAttribute(name = "attachedProps")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String attachedProps;
    @XmlAttribute(name = "attachedSpecs")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String attachedSpecs;

    /**
     * Gets the value of the values property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the values property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValues().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LovValue }
     *
     * @return list of {@link LovValue}
     */
    public List<LovValue> getValues() {
        // Lazy creation makes the getter a state change, though isSetValues stays false until
        // something is added.
        if (values == null) {
            values = new ArrayList<>();
        }
        return this.values;
    }

    /**
     * Returns true if the list 'values' is neither null nor empty
     * @return boolean
     */
    public boolean isSetValues() {
        // Empty and null both count as unset.
        if ((this.values != null) && (!this.values.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    // Detaches any list previously returned by getValues.
    public void unsetValues() {
        this.values = null;
    }

    /**
     * Gets the value of the range property.
     *
     * @return Bounds
     */
    public Bounds getRange() {
        // Returned by reference; changes to the returned Bounds affect this object.
        return range;
    }

    /**
     * Sets the value of the range property.
     *
     * @param range
     *     allowed object is
     *     Bounds
     */
    public void setRange(Bounds range) {
        this.range = range;
    }

    /**
     * Returns true if property 'range' value is not null
     * @return boolean
     */
    public boolean isSetRange() {
        if (this.range != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the uid property.
     *
     * @return String
     */
    public String getUid() {
        return uid;
    }

    /**
     * Sets the value of the uid property.
     *
     * @param uid
     *     allowed object is
     *     String
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns true if property 'uid' value is not null
     * @return boolean
     */
    public boolean isSetUid() {
        // Reports only non-null; an empty string counts as set.
        if (this.uid != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the name property.
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param name
     *     allowed object is
     *     String
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns true if property 'name' value is not null
     * @return boolean
     */
    public boolean isSetName() {
        // Same non-null rule as isSetUid; empty strings count as set.
        if (this.name != null) {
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
     * Gets the value of the typeName property.
     *
     * @return String
     */
    public String getTypeName() {
        return typeName;
    }

    /**
     * Sets the value of the typeName property.
     *
     * @param typeName
     *     allowed object is
     *     String
     */
    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    /**
     * Returns true if property 'typeName' value is not null
     * @return boolean
     */
    public boolean isSetTypeName() {
        // Checks only for null even though the attribute is required.
        if (this.typeName != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the basedOnType property.
     *
     * @return String
     */
    public String getBasedOnType() {
        return basedOnType;
    }

    /**
     * Sets the value of the basedOnType property.
     *
     * @param basedOnType
     *     allowed object is
     *     String
     */
    public void setBasedOnType(String basedOnType) {
        this.basedOnType = basedOnType;
    }

    /**
     * Returns true if property 'basedOnType' value is not null
     * @return boolean
     */
    public boolean isSetBasedOnType() {
        if (this.basedOnType != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the usage property.
     *
     * @return String
     */
    public String getUsage() {
        return usage;
    }

    /**
     * Sets the value of the usage property.
     *
     * @param usage
     *     allowed object is
     *     String
     */
    public void setUsage(String usage) {
        this.usage = usage;
    }

    /**
     * Returns true if property 'usage' value is not null
     * @return boolean
     */
    public boolean isSetUsage() {
        // Checks only for null; required status is not enforced.
        if (this.usage != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the attachedTypes property.
     *
     * @return String
     */
    public String getAttachedTypes() {
        return attachedTypes;
    }

    /**
     * Sets the value of the attachedTypes property.
     *
     * @param attachedTypes
     *     allowed object is
     *     String
     */
    public void setAttachedTypes(String attachedTypes) {
        this.attachedTypes = attachedTypes;
    }

    /**
     * Returns true if property 'attachedTypes' value is not null
     * @return boolean
     */
    public boolean isSetAttachedTypes() {
        if (this.attachedTypes != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the attachedProps property.
     *
     * @return String
     */
    public String getAttachedProps() {
        return attachedProps;
    }

    /**
     * Sets the value of the attachedProps property.
     *
     * @param attachedProps
     *     allowed object is
     *     String
     */
    public void setAttachedProps(String attachedProps) {
        this.attachedProps = attachedProps;
    }

    /**
     * Returns true if property 'attachedProps' value is not null
     * @return boolean
     */
    public boolean isSetAttachedProps() {
        if (this.attachedProps != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the attachedSpecs property.
     *
     * @return String
     */
    public String getAttachedSpecs() {
        return attachedSpecs;
    }

    /**
     * Sets the value of the attachedSpecs property.
     *
     * @param attachedSpecs
     *     allowed object is
     *     String
     */
    public void setAttachedSpecs(String attachedSpecs) {
        this.attachedSpecs = attachedSpecs;
    }

    /**
     * Returns true if property 'attachedSpecs' value is not null
     * @return boolean
     */
    public boolean isSetAttachedSpecs() {
        if (this.attachedSpecs != null) {
            return true;
        } else {
            return false;
        }
    }

}
