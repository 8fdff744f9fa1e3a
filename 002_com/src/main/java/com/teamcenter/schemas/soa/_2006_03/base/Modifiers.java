/*
 * Holds one modifier as a name and value pair, both XML attributes through SoaStringConverter.
 * JAXB fills the fields directly because access is by field, and each isSet method reports only
 * whether its field is non-null.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * One modifier of an object property policy type or property: a name and its value.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Modifiers", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", propOrder = {})
public class Modifiers implements Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    @XmlAttribute(name = "value")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // False only when the name is null, whether it was absent from the XML or cleared by
    // setName(null).
    public boolean isSetName() {
        return (this.name != null);
    }

    public String getValue() {
        return value;
    }

    // Keeps the value as text; no type or format is checked here.
    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSetValue() {
        return (this.value != null);
    }
}
