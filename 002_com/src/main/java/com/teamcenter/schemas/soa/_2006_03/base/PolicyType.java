/*
 * Describes one named type within a policy as a nested XML type: a required name attribute
 * followed, in the fixed propOrder, by optional modifiers and then the properties listed for that
 * type. Fields are bound directly by JAXB. Each list getter creates an empty list on first use and
 * returns it live so callers add entries in place, while the isSet methods treat null and empty
 * alike.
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
@XmlType(name = "PolicyType", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", propOrder = {
    "modifiers",
    "properties"
})
public class PolicyType
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<Modifiers> modifiers;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<PolicyProperty> properties;
    // Marked required for the schema and converted through SoaStringConverter on marshal and
    // unmarshal; setName accepts null, after which isSetName returns false.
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

    public void unsetModifiers()
    {
        modifiers = null;
    }

    public List<PolicyProperty> getProperties()
    {
        if (properties == null) {
            properties = new ArrayList<PolicyProperty>();
        }
        return this.properties;
    }

    // Example: a new PolicyType with one PolicyProperty added through getProperties() gives true
    // here; after unsetProperties() it gives false again.
    public boolean isSetProperties()
    {
        if ((properties != null)&&(!properties.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    public void unsetProperties()
    {
        properties = null;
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
