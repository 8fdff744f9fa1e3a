/*
 * Carries a single string value for a preference as a nested XML type with one required attribute
 * and no child elements, bound by JAXB through the field and converted by SoaStringConverter.
 * isSetValue reports only whether the field is non-null, and setValue(null) makes it false again.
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
@XmlType(name = "PreferenceValue", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
public class PreferenceValue
    implements Serializable
{

    @XmlAttribute(name = "value", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String value;

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public boolean isSetValue()
    {
        if (value != null) {
            return true;
        } else {
            return false;
        }
    }

}
