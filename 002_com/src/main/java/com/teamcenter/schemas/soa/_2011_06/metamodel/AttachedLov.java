/*
 * Pairs a lovUid with a conditionName, both written as required XML attributes through
 * SoaStringConverter. Both fields stay null until they are set or unmarshalled, and each isSet
 * method reports whether its field is non-null.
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
@XmlType(name = "AttachedLov", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class AttachedLov implements Serializable
{
    /**
     * Required in the schema, but the setter accepts null, which leaves isSetLovUid false and
     * nothing here rejects it.
     */
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String lovUid;
    /**
     * Same rules as lovUid: required by the annotation, not enforced by the setter.
     */
    @XmlAttribute(required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String conditionName;
    
    public String getLovUid()
    {
        return lovUid;
    }
    
    public void setLovUid(String value)
    {
        lovUid = value;
    }
    
    public boolean isSetLovUid()
    {
        if(lovUid != null)
            return true;
        else
            return false;
    }
    
    public String getConditionName()
    {
        return conditionName;
    }
    
    public void setConditionName(String value)
    {
        conditionName = value;
    }
    
    public boolean isSetConditionName()
    {
        if(conditionName != null)
            return true;
        else
            return false;
    }
    
}
