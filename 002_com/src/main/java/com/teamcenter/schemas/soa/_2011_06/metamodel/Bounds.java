/*
 * Holds an upperBound and a lowerBound as two required XML attributes. Both are kept as strings
 * converted through SoaStringConverter, so nothing here parses or compares them or checks that the
 * lower bound does not exceed the upper one.
 */
package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Bounds", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class Bounds implements Serializable
{
    /**
     * The order of the fields does not fix the order of the attributes, since XML attributes are
     * unordered.
     */
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String upperBound;
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String lowerBound;
    
    public String getUpperBound()
    {
        return upperBound;
    }
    
    public void setUpperBound(String value)
    {
        upperBound = value;
    }
    
    /**
     * False until a value is assigned or read from XML; a null passed to the setter also returns
     * it to false.
     */
    public boolean isSetUpperBound()
    {
        if(upperBound != null)
            return true;
        else
            return false;
    }
    
    public String getLowerBound()
    {
        return lowerBound;
    }
    
    public void setLowerBound(String value)
    {
        lowerBound = value;
    }
    
    public boolean isSetLowerBound()
    {
        if(lowerBound != null)
            return true;
        else
            return false;
    }
}
