/*
 * Groups the client-context state that precedes the body in an envelope as three lists of named
 * entries, one per value type: strings, integers and booleans, written in that order. Each list
 * starts null and is created lazily by its getter, which hands back the live list, so callers add
 * entries by changing the returned list, since there are no setters. The isSet checks treat an
 * empty list the same as a missing one. The unset methods drop the list, so the next getter call
 * starts a fresh empty one.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestHeader", namespace = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext", propOrder = { "stringState", "integerState", "booleanState" })
public class RequestHeader implements Serializable
{
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext")
    protected List<NameStringValue> stringState;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext")
    protected List<NameIntegerValue> integerState;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext")
    protected List<NameBooleanValue> booleanState;
    
    // Example: on a new header this creates an empty ArrayList, stores it and returns it; adding
    // two entries then makes isSetStringState() true, and both are marshalled.
    public List<NameStringValue> getStringState()
    {
        if(stringState == null)
        {
            stringState = new ArrayList();
        }
        return stringState;
    }
    
    public boolean isSetStringState()
    {
        if(stringState == null || stringState.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    // Afterwards isSetStringState() is false, and any list a caller still holds is detached from
    // this header.
    public void unsetStringState()
    {
        stringState = null;
    }
    
    // Same lazy pattern as getStringState; the returned list is shared with the caller.
    public List<NameIntegerValue> getIntegerState()
    {
        if(integerState == null)
        {
            integerState = new ArrayList();
        }
        return integerState;
    }
    
    public boolean isSetIntegerState()
    {
        if(integerState == null || integerState.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    public void unsetIntegerState()
    {
        integerState = null;
    }
    
    // Same lazy pattern; entries added to the returned list become part of this header.
    public List<NameBooleanValue> getBooleanState()
    {
        if(booleanState == null)
        {
            booleanState = new ArrayList();
        }
        return booleanState;
    }
    
    public boolean isSetBooleanState()
    {
        if(booleanState == null || booleanState.isEmpty())
        {
            return false;
        }
        else
        {
            return true;
        }
    }
    
    public void unsetBooleanState()
    {
        booleanState = null;
    }
    
}
