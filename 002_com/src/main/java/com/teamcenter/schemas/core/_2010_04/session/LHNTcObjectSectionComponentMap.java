/*
 * Forms a map entry with a required BigInteger attribute key and an LHNTcObjectSectionComponent
 * element as its value. LHNSectionComponents keeps these entries in its tcObjects list. It has the
 * same shape as LHNNonTcObjectSectionComponentMap and differs only in the value type.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LHNTcObjectSectionComponentMap", namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session", propOrder = {
    "value"
})
public class LHNTcObjectSectionComponentMap
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session", required = true)
    protected LHNTcObjectSectionComponent value;
    @XmlAttribute(name = "key", required = true)
    protected BigInteger key;

    public LHNTcObjectSectionComponent getValue() {
        return value;
    }

    public void setValue(LHNTcObjectSectionComponent value) {
        this.value = value;
    }

    // Only tests for null, so a value whose tcObject is unset still counts as set here.
    public boolean isSetValue() {
        return (this.value!= null);
    }

    public BigInteger getKey() {
        return key;
    }

    public void setKey(BigInteger value) {
        this.key = value;
    }

    public boolean isSetKey() {
        return (this.key!= null);
    }

}
