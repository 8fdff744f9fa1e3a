/*
 * A JAXB-bound property value: a required string value and an optional isNull flag. The flag is
 * stored boxed, so an absent attribute stays distinguishable from false.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropertyValue")
public class PropertyValue
    implements Serializable
{

    @XmlAttribute(required = true)
    protected String value;
    /**
     * Boxed Boolean: null means the attribute was absent, which isSetIsNull detects.
     */
    @XmlAttribute
    protected Boolean isNull;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value!= null);
    }

    /**
     * False when the optional isNull attribute is absent (isSetIsNull is false).
     */
    public boolean isIsNull() {
        return (isNull != null) && isNull;
    }

    /**
     * The primitive argument is autoboxed, so after this call isSetIsNull is always true; only
     * unsetIsNull makes the flag absent again.
     */
    public void setIsNull(boolean value) {
        this.isNull = value;
    }

    public boolean isSetIsNull() {
        return (this.isNull!= null);
    }

    public void unsetIsNull() {
        this.isNull = null;
    }

}
