package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Pairs a required key element with a required value attribute; only key takes part in element
 * order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DelayMap", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement", propOrder =
        { "key" })
public class DelayMap implements Serializable {
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement", required = true)
    protected ModelObject key;
    // BigInteger keeps any integer size the XML carries, without overflow.
    @XmlAttribute(name = "value", required = true)
    protected BigInteger value;

    public DelayMap() {
    }

    /**
     * Getter for the 'key' element.
     *
     */
    public ModelObject getKey() {
        return key;
    }

    /**
     * Setter for the 'key' element.
     *
     * @param key ModelObject.
     */
    public void setKey(ModelObject key) {
        this.key = key;
    }

    /**
     * This tests if the 'key' element of the data is set.
     *
     * @return true if the 'key' element is present in the data.
     *
     */
    public boolean isSetKey() {
        // Null means the required key is missing.
        return key != null;
    }

    /**
     * Get the 'value' attribute value.
     *
     */
    public BigInteger getValue() {
        return value;
    }

    /**
     * Set a value for the 'value' attribute.
     *
     * @param value BigInteger.
     */
    public void setValue(BigInteger value) {
        this.value = value;
    }

    /**
     * This tests if the 'value' attribute of the data is set.
     *
     * @return true if the 'value' attribute is present in the data.
     *
     */
    public boolean isSetValue() {
        // Null means the required value is missing; zero still counts as set.
        return value != null;
    }
}
