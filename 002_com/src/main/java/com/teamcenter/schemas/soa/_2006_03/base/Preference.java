/*
 * Represents one named preference with a required scope, as a nested XML type holding a repeated
 * list of values. JAXB binds the fields directly. The values list is created on the first call to
 * getValues and returned live for callers to fill, and the two string attributes pass through
 * SoaStringConverter.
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
@XmlType(name = "Preference", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", propOrder = {
    "values"
})
public class Preference
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<PreferenceValue> values;
    // Both name and scope are declared required, but the setters accept null and the isSet checks
    // report only whether each is non-null.
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    @XmlAttribute(name = "scope", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String scope;

    public List<PreferenceValue> getValues()
    {
        if (values == null) {
            values = new ArrayList<PreferenceValue>();
        }
        return this.values;
    }

    // An empty list counts as unset, so a preference whose values list was fetched but never added
    // to reports false here.
    public boolean isSetValues()
    {
        if ((values != null)&&(!values.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    public void unsetValues()
    {
        values = null;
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

    public String getScope()
    {
        return scope;
    }

    public void setScope(String value)
    {
        scope = value;
    }

    public boolean isSetScope()
    {
        if (scope != null) {
            return true;
        } else {
            return false;
        }
    }

}
