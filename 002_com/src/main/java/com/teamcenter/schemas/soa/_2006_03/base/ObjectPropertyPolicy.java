/*
 * Maps a root XML element carrying a list of modifiers, a list of policy types and an optional
 * useRefCount attribute, with JAXB reading and writing the fields directly. Lists follow a
 * lazy-create pattern: the getter builds an empty list on first use and hands back the live list,
 * which callers fill in place.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "modifiers",
    "types"
})
@XmlRootElement(name = "ObjectPropertyPolicy", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
public class ObjectPropertyPolicy
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<Modifiers> modifiers;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<PolicyType> types;
    // Kept as a boxed Boolean so null can mean the attribute is absent, in which case JAXB writes
    // no attribute at all.
    @XmlAttribute(name = "useRefCount")
    protected Boolean useRefCount;

    public List<Modifiers> getModifiers()
    {
        if (modifiers == null) {
            modifiers = new ArrayList<Modifiers>();
        }
        return this.modifiers;
    }

    // An empty list counts as unset, so right after getModifiers() creates its list this still
    // returns false.
    public boolean isSetModifiers()
    {
        if ((modifiers != null)&&(!modifiers.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    public void unsetModifiers()
    {
        modifiers = null;
    }

    public List<PolicyType> getTypes()
    {
        if (types == null) {
            types = new ArrayList<PolicyType>();
        }
        return this.types;
    }

    public boolean isSetTypes()
    {
        if ((types != null)&&(!types.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    public void unsetTypes()
    {
        types = null;
    }

    // Unboxing the field throws NullPointerException when the attribute was never set or was
    // cleared by unsetUseRefCount, so check isSetUseRefCount first.
    public boolean isUseRefCount()
    {
        return useRefCount;
    }

    public void setUseRefCount(boolean value)
    {
        useRefCount = value;
    }

    public boolean isSetUseRefCount()
    {
        if (useRefCount != null) {
            return true;
        } else {
            return false;
        }
    }

    public void unsetUseRefCount()
    {
        useRefCount = null;
    }

}
