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
 * code and level are required, and message is optional. The code does not define what the numeric
 * values mean.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorValue", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
public class ErrorValue implements Serializable {

    /**
     * BigInteger allows codes of any size, and a null code is left out when marshalled.
     */
    @XmlAttribute(name = "code", required = true)
    protected BigInteger code;
    @XmlAttribute(name = "level", required = true)
    protected BigInteger level;
    @XmlAttribute(name = "message")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String message;

    /**
     * Gets the value of the code property.
     * @return possible object is  {@link BigInteger}
     */
    public BigInteger getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     * @param value allowed object is  {@link BigInteger }
     */
    public void setCode(BigInteger value) {
        this.code = value;
    }

    /**
     * Gets the whether code is set.
     * @return true if code is set. otherwise false
     */
    public boolean isSetCode() {
        // Only null counts as unset, so a code of zero counts as set.
        if (code != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the level property.
     * @return possible object is  {@link BigInteger}
     */
    public BigInteger getLevel() {
        return level;
    }

    /**
     * Sets the value of the level property.
     * @param value allowed object is  {@link BigInteger}
     */
    public void setLevel(BigInteger value) {
        this.level = value;
    }

    /**
     * Gets the whether level is set.
     * @return true if level is set. otherwise false
     */
    public boolean isSetLevel() {
        // A level of zero still counts as set.
        if (level != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the message property.
     * @return possible object is  {@link String }
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     * @param value allowed object is  {@link String }
     */
    public void setMessage(String value) {
        this.message = value;
    }

    /**
     * Gets the whether message is set.
     * @return true if message is set. otherwise false
     */
    public boolean isSetMessage() {
        // An empty message still counts as set.
        if (message != null) {
            return true;
        } else {
            return false;
        }
    }

}
