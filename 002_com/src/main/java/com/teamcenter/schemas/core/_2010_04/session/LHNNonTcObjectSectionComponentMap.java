/*
 * Pairs an integer key, bound as the XML attribute key, with one LHNNonTcObjectSectionComponent
 * element as its value. The result is a map entry that LHNSectionComponents keeps in a list. Both
 * parts are marked required by the annotations, but each stays null until it is set.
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
@XmlType(name = "LHNNonTcObjectSectionComponentMap", namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session", propOrder = {
    "value"
})
public class LHNNonTcObjectSectionComponentMap
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session", required = true)
    protected LHNNonTcObjectSectionComponent value;
    // BigInteger holds the attribute's integer value without a fixed range.
    @XmlAttribute(name = "key", required = true)
    protected BigInteger key;

    public LHNNonTcObjectSectionComponent getValue() {
        return value;
    }

    public void setValue(LHNNonTcObjectSectionComponent value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value!= null);
    }

    public BigInteger getKey() {
        return key;
    }

    public void setKey(BigInteger value) {
        this.key = value;
    }

    // A null key means no attribute was read or set; nothing here looks entries up by key across
    // the list.
    public boolean isSetKey() {
        return (this.key!= null);
    }

}
