/*
 * Links a required name attribute to a list of DatasetReferenceInfo child elements, each holding a
 * tmplate and format pair; DatasetType holds these objects in its references list. The info list
 * is lazy. It stays null until getInfo is first called or the XML supplies entries, and it counts
 * as unset when empty.
 */
package com.teamcenter.schemas.soa._2011_06.metamodel;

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
@XmlType(name = "DatasetReference", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", propOrder = { "info" })
public class DatasetReference implements Serializable
{
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", required = true)
    protected List<DatasetReferenceInfo> info;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    
    // Example: a fresh instance returns an empty list here; adding one DatasetReferenceInfo makes
    // isSetInfo() true, and unsetInfo() sets it back to false by discarding the list.
    public List<DatasetReferenceInfo> getInfo()
    {
        if(info == null)
        {
            info = new ArrayList();
        }
        return info;
    }
    
    public boolean isSetInfo()
    {
        if(info == null || info.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    // Any list returned earlier by getInfo stays with the caller and is no longer written out.
    public void unsetInfo()
    {
        info = null;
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
        if(name != null)
            return true;
        else
            return false;
    }
    
}
