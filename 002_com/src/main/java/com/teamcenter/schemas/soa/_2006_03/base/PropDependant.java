/*
 * Names a single dependant property as a nested XML type with one required name attribute and no
 * child elements; JAXB binds the field directly and passes the value through SoaStringConverter.
 * The setter accepts any value including null, and isSetName reports only whether the field is
 * non-null.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropDependant", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
public class PropDependant
    implements Serializable
{

    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;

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
