/*
 * A JAXB-bound value holding a required name attribute and a list of UI value strings. Because
 * access is by field, JAXB reads and writes the fields directly, not through these accessors.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisplayProperty", propOrder = {
    "uiValues"
})
public class DisplayProperty
    implements Serializable
{

    protected List<String> uiValues;
    @XmlAttribute(required = true)
    protected String name;

    // Creates the list on first call and returns the live list, so callers add values to it
    // directly; there is no setter.
    public List<String> getUiValues() {
        if (uiValues == null) {
            uiValues = new ArrayList<String>();
        }
        return this.uiValues;
    }

    // An allocated but empty list counts as unset, so calling getUiValues alone never makes this
    // true.
    public boolean isSetUiValues() {
        return ((this.uiValues!= null)&&(!this.uiValues.isEmpty()));
    }

    // Drops the list; the next getUiValues call starts a new empty one.
    public void unsetUiValues() {
        this.uiValues = null;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

}
