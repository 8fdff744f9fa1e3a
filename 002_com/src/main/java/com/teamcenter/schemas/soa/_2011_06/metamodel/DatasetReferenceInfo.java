/*
 * Holds one tmplate and format pair as two required XML attributes, each passed through
 * SoaStringConverter; DatasetReference collects these in its info list. Both stay null until they
 * are set or unmarshalled.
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
@XmlType(name = "DatasetReferenceInfo", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class DatasetReferenceInfo implements Serializable
{
    /**
     * The explicit attribute name keeps the XML spelled tmplate even if the field is renamed;
     * changing this name changes the XML format.
     */
    @XmlAttribute(name = "tmplate", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String tmplate;
    @XmlAttribute(name = "format", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String format;
    
    public String getTmplate()
    {
        return tmplate;
    }
    
    public void setTmplate(String value)
    {
        tmplate = value;
    }
    
    public boolean isSetTmplate()
    {
        if(tmplate != null)
            return true;
        else
            return false;
    }
    
    public String getFormat()
    {
        return format;
    }
    
    public void setFormat(String value)
    {
        format = value;
    }
    
    public boolean isSetFormat()
    {
        if(format != null)
            return true;
        else
            return false;
    }
    
}
