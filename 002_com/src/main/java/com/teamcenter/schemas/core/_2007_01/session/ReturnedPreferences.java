/*
 * Holds the values of one preference as returned, with its name and scope as XML attributes and
 * each value as a repeated element, all through SoaStringConverter. JAXB writes the fields
 * directly, and callers reach the values through a lazily created list.
 */
package com.teamcenter.schemas.core._2007_01.session;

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
 * The values of one preference.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReturnedPreferences", namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session", propOrder = {"values"})
public class ReturnedPreferences implements Serializable
{
    private static final long serialVersionUID = 1L;

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected List<String> values;
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    @XmlAttribute(name = "scope")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String scope;

    // Returns the live list and creates it on first use, so an object unmarshalled with no value
    // elements still yields an empty list rather than null.
    public List<String> getValues() {
        if (values == null) {
            values = new ArrayList<String>();
        }
        return this.values;
    }

    // Treats an empty list the same as a missing one.
    public boolean isSetValues() {
        return ((this.values != null) && (!this.values.isEmpty()));
    }

    // After this, getValues hands back a fresh empty list, not the old one.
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

    public String getScope() {
        return scope;
    }

    public void setScope(String value) {
        this.scope = value;
    }

    // Only null counts as unset; the scope text itself is not checked.
    public boolean isSetScope() {
        return (this.scope != null);
    }
}
