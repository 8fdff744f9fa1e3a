package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for LovReference complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LovReference", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class LovReference implements Serializable {

    /**
     * This type has attributes only, so there is no propOrder; the order of the fields does not
     * affect output.
     */
    @XmlAttribute(name = "lovUid", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String lovUid;
    /**
     * Required attribute; the setter still accepts null, and a null value is omitted when
     * marshalling.
     */
    @XmlAttribute(name = "style", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String style;
    /**
     * Required like style; nothing here enforces a non-null value.
     */
    @XmlAttribute(name = "conditionName", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String conditionName;
    /**
     * A single string despite the plural name; any splitting is left to callers.
     */
    @XmlAttribute(name = "propDependents", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String propDependents;
    /**
     * Required attribute with the same null handling as the other fields.
     */
    @XmlAttribute(name = "specifier", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String specifier;
    /**
     * The only optional attribute in this type.
     */
    @XmlAttribute(name = "lovTypeUid")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String lovTypeUid;

    /**
     * Gets the value of the lovUid property.
     *
     * @return String
     */
    public String getLovUid() {
        return lovUid;
    }

    /**
     * Sets the value of the lovUid property.
     *
     * @param lovUid
     *     allowed object is
     *     String
     */
    public void setLovUid(String lovUid) {
        this.lovUid = lovUid;
    }

    /**
     * Returns true if property 'lovUid' value is not null
     * @return boolean
     */
    public boolean isSetLovUid() {
        // Only null counts as unset; an empty string counts as set.
        if (this.lovUid != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the style property.
     *
     * @return String
     */
    public String getStyle() {
        return style;
    }

    /**
     * Sets the value of the style property.
     *
     * @param style
     *     allowed object is
     *     String
     */
    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Returns true if property 'style' value is not null
     * @return boolean
     */
    public boolean isSetStyle() {
        if (this.style != null) {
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

    /**
     * Gets the value of the propDependents property.
     *
     * @return String
     */
    public String getPropDependents() {
        return propDependents;
    }

    /**
     * Sets the value of the propDependents property.
     *
     * @param propDependents
     *     allowed object is
     *     String
     */
    public void setPropDependents(String propDependents) {
        this.propDependents = propDependents;
    }

    /**
     * Returns true if property 'propDependents' value is not null
     * @return boolean
     */
    public boolean isSetPropDependents() {
        if (this.propDependents != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the specifier property.
     *
     * @return String
     */
    public String getSpecifier() {
        return specifier;
    }

    /**
     * Sets the value of the specifier property.
     *
     * @param specifier
     *     allowed object is
     *     String
     */
    public void setSpecifier(String specifier) {
        this.specifier = specifier;
    }

    /**
     * Returns true if property 'specifier' value is not null
     * @return boolean
     */
    public boolean isSetSpecifier() {
        if (this.specifier != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the lovTypeUid property.
     *
     * @return String
     */
    public String getLovTypeUid() {
        return lovTypeUid;
    }

    /**
     * Sets the value of the lovTypeUid property.
     *
     * @param lovTypeUid
     *     allowed object is
     *     String
     */
    public void setLovTypeUid(String lovTypeUid) {
        this.lovTypeUid = lovTypeUid;
    }

    /**
     * Returns true if property 'lovTypeUid' value is not null
     * @return boolean
     */
    public boolean isSetLovTypeUid() {
        // Null means the optional attribute is absent.
        if (this.lovTypeUid != null) {
            return true;
        } else {
            return false;
        }
    }

}
