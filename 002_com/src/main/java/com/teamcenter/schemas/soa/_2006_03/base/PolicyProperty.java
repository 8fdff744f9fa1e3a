/*
 * Describes one named property inside a policy as a nested XML type, not a root element: a
 * required name attribute plus an optional repeated modifiers list. JAXB binds the fields
 * directly, and the modifiers list is built lazily by its getter and filled in place by callers.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyProperty", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", propOrder = {
    "modifiers"
})
public class PolicyProperty
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<Modifiers> modifiers;
    // Declared required in the schema; the value passes through SoaStringConverter whenever it is
    // read from or written to XML, and isSetName only checks for null.
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;

    public List<Modifiers> getModifiers()
    {
        if (modifiers == null) {
            modifiers = new ArrayList<Modifiers>();
        }
        return this.modifiers;
    }

    public boolean isSetModifiers()
    {
        if ((modifiers != null)&&(!modifiers.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    // After this, isSetModifiers is false and the next getModifiers call returns a new list;
    // references to the old list no longer affect this object.
    public void unsetModifiers()
    {
        modifiers = null;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String value)
    {
        name = value;
    }

    public boolean isSetName()
    {
        if (name != null) {
            return true;
        } else {
            return false;
        }
    }

}
