package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for LovValueL10N complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LovValueL10N", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class LovValueL10N implements Serializable {

    /**
     * This type has attributes only; value is required, uiValue optional.
     */
    @XmlAttribute(name = "value", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String value;
    /**
     * Null omits the attribute on output.
     */
    @XmlAttribute(name = "uiValue")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uiValue;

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
        // An empty string counts as set; only null is unset.
        if (this.value != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the uiValue property.
     *
     * @return String
     */
    public String getUiValue() {
        return uiValue;
    }

    /**
     * Sets the value of the uiValue property.
     *
     * @param uiValue
     *     allowed object is
     *     String
     */
    public void setUiValue(String uiValue) {
        this.uiValue = uiValue;
    }

    /**
     * Returns true if property 'uiValue' value is not null
     * @return boolean
     */
    public boolean isSetUiValue() {
        // Reports false only when uiValue is null.
        if (this.uiValue != null) {
            return true;
        } else {
            return false;
        }
    }

}
