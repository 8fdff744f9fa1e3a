/*
 * Wraps the one required string element, bodystring, that RequestEnvelope holds as its body; the
 * string passes through SoaStringConverter on its way to and from XML.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestBody", namespace = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext", propOrder = { "bodystring" })
public class RequestBody implements Serializable
{

    // Null until set; isSetBodystring reports false in that state even though the element is
    // marked required, because nothing here enforces the requirement.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String bodystring;
    
    public String getBodystring()
    {
        return bodystring;
    }
    
    public void setBodystring(String value)
    {
        bodystring = value;
    }
    
    public boolean isSetBodystring()
    {
        if(bodystring != null)
            return true;
        else
            return false;
    }
}
