/*
 * Holds one preference for JAXB binding: the name travels as an XML attribute and each value as a
 * repeated element, and both pass through SoaStringConverter when marshalled and unmarshalled.
 * Access is by field, so JAXB reads and fills the fields directly and the accessors serve callers
 * only.
 */
package com.teamcenter.schemas.core._2006_03.session;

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
 * One preference to set: its name and values.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrefSetting", namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session", propOrder = {"values"})
public class PrefSetting implements Serializable
{
    // A fixed value, so Java serialization does not compute one from the class shape.
    private static final long serialVersionUID = 1L;

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected List<String> values;
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;

    // Creates the list on first call and returns the live list, so callers add values to it
    // directly; there is no setter for it.
    public List<String> getValues() {
        if (values == null) {
            values = new ArrayList<String>();
        }
        return this.values;
    }

    // A null list and an empty one both count as unset.
    public boolean isSetValues() {
        return ((this.values != null) && (!this.values.isEmpty()));
    }

    // Drops the list; the next getValues call starts a new empty one.
    public void unsetValues() {
        this.values = null;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }
}
