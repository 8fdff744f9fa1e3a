/*
 * Records a sourceType and sourceProperty pair as two XML attributes, each passed through
 * SoaStringConverter. Unlike the neighbouring classes, neither attribute is marked required, so
 * either field may stay null and be left out of the XML; the isSet methods report which ones are
 * present.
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
@XmlType(name = "BasedOn", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class BasedOn implements Serializable
{
    @XmlAttribute(name = "sourceType")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String sourceType;
    @XmlAttribute(name = "sourceProperty")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String sourceProperty;
    
    public String getSourceType()
    {
        return sourceType;
    }
    
    public void setSourceType(String value)
    {
        sourceType = value;
    }
    
    /**
     * Returns false when the attribute was absent from the input or was never set.
     */
    public boolean isSetSourceType()
    {
        if(sourceType != null)
            return true;
        else
            return false;
    }
    
    public String getSourceProperty()
    {
        return sourceProperty;
    }
    
    public void setSourceProperty(String value)
    {
        sourceProperty = value;
    }
    
    /**
     * Returns false when sourceProperty was absent from the XML or was never assigned.
     */
    public boolean isSetSourceProperty()
    {
        if(sourceProperty != null)
            return true;
        else
            return false;
    }
    
}
