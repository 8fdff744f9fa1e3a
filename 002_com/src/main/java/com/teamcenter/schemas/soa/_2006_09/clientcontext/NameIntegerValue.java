/*
 * Holds one named integer entry, which JAXB maps through field access to two required XML
 * attributes; RequestHeader collects these in its integerState list. BigInteger puts no fixed
 * range on the value, and a null value marks it as absent.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NameIntegerValue", namespace = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext")
public class NameIntegerValue implements Serializable
{
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    /**
     * Null until it is set or read from XML, and isSetValue reports false in that state; the
     * attribute is marked required, yet the setter accepts null.
     */
    @XmlAttribute(required = true)
    protected BigInteger value;
    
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
    
    public BigInteger getValue()
    {
        return value;
    }
    
    public void setValue(BigInteger value)
    {
        this.value = value;
    }
    
    /**
     * Unlike the boolean variant, this check is real: it returns false while value is null.
     */
    public boolean isSetValue()
    {
        if(value != null)
            return true;
        else
            return false;
    }
}
