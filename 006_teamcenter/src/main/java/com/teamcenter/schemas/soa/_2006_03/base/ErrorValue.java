/*
 * A JAXB-bound error entry with required code and level attributes and an optional message. All
 * three are plain nullable fields, and each isSet method reports whether its field has been given
 * a value. Code and level are BigInteger, so values of any size read from XML are kept exactly.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorValue")
public class ErrorValue
    implements Serializable
{

    /**
     * Required in the schema, but the object does not enforce it; a new instance has null here
     * until setCode is called.
     */
    @XmlAttribute(required = true)
    protected BigInteger code;
    @XmlAttribute(required = true)
    protected BigInteger level;
    @XmlAttribute
    protected String message;

    public BigInteger getCode() {
        return code;
    }

    public void setCode(BigInteger value) {
        this.code = value;
    }

    public boolean isSetCode() {
        return (this.code!= null);
    }

    public BigInteger getLevel() {
        return level;
    }

    public void setLevel(BigInteger value) {
        this.level = value;
    }

    /**
     * Tests only for null, so a level of zero counts as set.
     */
    public boolean isSetLevel() {
        return (this.level!= null);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

    public boolean isSetMessage() {
        return (this.message!= null);
    }

}
