/*
 * Binds one property of a model object. Its values are child elements, and its name and display
 * value are string attributes that both pass through SoaStringConverter. Null marks an absent
 * value, and the values list is created on first read.
 */
package com.teamcenter.schemas.soa._2006_03.base;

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
 * One property of a model object on the wire: its name, its values (for a reference, the uid of
 * the object) and the display value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Property", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", propOrder = {"values"})
public class Property implements Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<PropertyValue> values;
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    @XmlAttribute(name = "uiValue")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uiValue;

    // Returns the live list and creates it if it is null, so values are added in place; there is
    // no setter for the list.
    public List<PropertyValue> getValues() {
        if (values == null) {
            values = new ArrayList<PropertyValue>();
        }
        return this.values;
    }

    // An empty list counts as not set, the same as a null one, so reading getValues alone leaves
    // this false.
    public boolean isSetValues() {
        return ((this.values != null) && (!this.values.isEmpty()));
    }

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

    public String getUiValue() {
        return uiValue;
    }

    public void setUiValue(String value) {
        this.uiValue = value;
    }

    public boolean isSetUiValue() {
        return (this.uiValue != null);
    }
}
