/*
 * Pairs one key, carried as an XML attribute, with a list of write tickets, each written as a
 * repeated value element; all strings pass through SoaStringConverter. Callers fill the list
 * through getValue, as there is no setter for the list.
 */
package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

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
 * The write tickets of one key.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WriteTicketsMap", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement", propOrder = {"value"})
public class WriteTicketsMap implements Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected List<String> value;
    @XmlAttribute(name = "key")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String key;

    // Creates the list on first call and returns the live list, so anything added through it lands
    // in this object.
    public List<String> getValue() {
        if (value == null) {
            value = new ArrayList<String>();
        }
        return this.value;
    }

    // An empty list counts as unset, the same as null.
    public boolean isSetValue() {
        return ((this.value != null) && (!this.value.isEmpty()));
    }

    // The next getValue call returns a new empty list.
    public void unsetValue() {
        this.value = null;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public boolean isSetKey() {
        return (this.key != null);
    }
}
