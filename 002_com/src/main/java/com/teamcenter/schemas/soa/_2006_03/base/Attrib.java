package com.teamcenter.schemas.soa._2006_03.base;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * This describes one attribute of a model class. Strings pass through SoaStringConverter, and the
 * numeric attributes use BigInteger, so they have no fixed size limit.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Attrib", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
public class Attrib implements Serializable {
	/**
	 * The uid, name, type and descriptors attributes are required by the schema, but nothing here
	 * enforces that when a null value is marshalled.
	 */
	@XmlAttribute(name = "uid", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
	protected String uid;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    /**
     * The type code is kept as an unbounded integer, and the code does not give its meaning.
     */
    @XmlAttribute(name = "type", required = true)
    protected BigInteger type;
    @XmlAttribute(name = "uiName")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uiName;
    /**
     * maxLength is optional and is null when it is absent from the XML.
     */
    @XmlAttribute(name = "maxLength")
    protected BigInteger maxLength;
    @XmlAttribute(name = "refClassUid")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String refClassUid;
    /**
     * descriptors is a required integer, and its meaning is not given in the code.
     */
    @XmlAttribute(name = "descriptors", required = true)
    protected BigInteger descriptors;

    public Attrib() {
    }

    /**
     * Gets the value of the uid property.
     * @return possible object is  {@link String}
     */
    public String getUid() {
        return uid;
    }

    /**
     * Sets the value of the uid property.
     * @param value allowed object is  {@link String}
     */
    public void setUid(String value) {
        this.uid = value;
    }

    /**
     * Gets the whether uid is set.
     * @return true if uid is set. otherwise false
     */
    public boolean isSetUid() {
        // Only null counts as unset, so an empty string is still set.
        if (uid != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the name property.
     * @return possible object is  {@link String}
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * @param value allowed object is  {@link String}
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the whether name is set.
     * @return true if name is set. otherwise false
     */
    public boolean isSetName() {
        if (name != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the type property.
     * @return possible object is  {@link BigInteger}
     */
    public BigInteger getType() {
        return type;
    }

    /**
     * Sets the value of the type property.
     * @param value allowed object is  {@link BigInteger}
     */
    public void setType(BigInteger value) {
        this.type = value;
    }

    /**
     * Gets the whether type is set.
     * @return true if type is set. otherwise false
     */
    public boolean isSetType() {
        // A zero type still counts as set; only null is absent.
        if (type != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the uiName property.
     * @return possible object is  {@link String}
     */
    public String getUiName() {
        return uiName;
    }

    /**
     * Sets the value of the uiName property.
     * @param value allowed object is  {@link String}
     */
    public void setUiName(String value) {
        this.uiName = value;
    }

    /**
     * Gets the whether uiName is set.
     * @return true if uiName is set. otherwise false
     */
    public boolean isSetUiName() {
        if (uiName != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the maxLength property.
     * @return possible object is  {@link BigInteger}
     */
    public BigInteger getMaxLength() {
        return maxLength;
    }

    /**
     * Sets the value of the maxLength property.
     * @param value allowed object is  {@link BigInteger}
     */
    public void setMaxLength(BigInteger value) {
        this.maxLength = value;
    }

    /**
     * Gets the whether maxLength is set.
     * @return true if maxLength is set. otherwise false
     */
    public boolean isSetMaxLength() {
        // A null maxLength means the attribute was absent, which is different from a value of
        // zero.
        if (maxLength != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the refClassUid property.
     * @return possible object is  {@link String}
     */
    public String getRefClassUid() {
        return refClassUid;
    }

    /**
     * Sets the value of the refClassUid property.
     * @param value allowed object is  {@link String}
     */
    public void setRefClassUid(String value) {
        this.refClassUid = value;
    }

    /**
     * Gets the whether refClassUid is set.
     * @return true if refClassUid is set. otherwise false
     */
    public boolean isSetRefClassUid() {
        if (refClassUid != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the descriptors property.
     * @return possible object is  {@link BigInteger}
     */
    public BigInteger getDescriptors() {
        return descriptors;
    }

    /**
     * Sets the value of the descriptors property.
     * @param value allowed object is  {@link BigInteger}
     */
    public void setDescriptors(BigInteger value) {
        this.descriptors = value;
    }

    /**
     * Gets the whether descriptors is set.
     * @return true if descriptors is set. otherwise false
     */
    public boolean isSetDescriptors() {
        // This returns true for any non-null value, including zero.
        if (descriptors != null) {
            return true;
        } else {
            return false;
        }
    }
}
