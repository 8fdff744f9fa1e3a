/*
 * One entry in DatasetAction's actionReferences list: a required reference name plus an optional
 * exprt flag. The flag is a nullable Boolean so the XML can omit it. The getter maps an absent
 * flag to false, while isSetExprt and unsetExprt tell an absent flag apart from an explicit false.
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
@XmlType(name = "ActionReference", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class ActionReference implements Serializable
{
    @XmlAttribute(name = "referenceName", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String referenceName;
    /**
     * Null means the attribute is absent and is left out of the XML when written.
     */
    @XmlAttribute(name = "exprt")
    protected Boolean exprt;
    
    public String getReferenceName()
    {
        return referenceName;
    }
    
    public void setReferenceName(String value)
    {
        referenceName = value;
    }
    
    public boolean isSetReferenceName()
    {
        if(referenceName != null)
            return true;
        else
            return false;
    }
    
    /**
     * Returns false when the flag was never set or was unset, so this alone can't tell absent from
     * false; isSetExprt makes that distinction.
     */
    public boolean isExprt()
    {
        if(exprt == null)
        {
            return Boolean.FALSE;
        }
        else
        {
            return exprt;
        }
    }
    
    /**
     * The primitive argument is autoboxed, so after this call isSetExprt returns true.
     */
    public void setExprt(boolean value)
    {
        exprt = value;
    }
    
    public boolean isSetExprt()
    {
        if(exprt != null)
            return true;
        else
            return false;
    }
    
    /**
     * Restores the absent state: the attribute is omitted on output and isExprt falls back to
     * false.
     */
    public void unsetExprt()
    {
        exprt = null;
    }
    
}
