/*
 * Holds one named boolean entry, which JAXB maps through field access to an XML element with two
 * required attributes, name and value. The package's ObjectFactory can create it, and
 * RequestHeader collects instances in its booleanState list.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NameBooleanValue", namespace = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext")
public class NameBooleanValue implements Serializable
{
    /**
     * The name string is passed through SoaStringConverter whenever it is marshalled or
     * unmarshalled.
     */
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    @XmlAttribute(required = true)
    protected boolean value;
    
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
        if(name != null)
            return true;
        else
            return false;
    }
    
    public boolean isValue()
    {
        return value;
    }
    
    public void setValue(boolean value)
    {
        this.value = value;
    }
    
    /**
     * Returns true unconditionally, because a primitive boolean holds false by default and has no
     * absent state, unlike the nullable fields elsewhere in the package.
     */
    public boolean isSetValue()
    {
        return true;
    }
}
