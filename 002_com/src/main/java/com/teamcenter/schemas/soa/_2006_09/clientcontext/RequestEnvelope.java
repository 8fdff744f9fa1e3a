/*
 * Top-level XML element of a request: an optional RequestHeader followed by a required
 * RequestBody, in the order fixed by propOrder. Its type is anonymous (the name is empty) and it
 * carries @XmlRootElement, so JAXB can marshal or unmarshal it as a whole document; the nested
 * header and body are reached through its getters.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "header", "body" })
@XmlRootElement(name = "RequestEnvelope", namespace = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext")
public class RequestEnvelope implements Serializable
{
    // Optional: when header is null, the header element is left out of the XML.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext")
    protected RequestHeader header;
    // Required by the annotation, but the setter accepts null, and isSetBody then reports false.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-09/ClientContext", required = true)
    protected RequestBody body;
    
    public RequestHeader getHeader()
    {
        return header;
    }
    
    public void setHeader(RequestHeader value)
    {
        header = value;
    }
    
    public boolean isSetHeader()
    {
        if(header != null)
            return true;
        else
            return false;
    }
    
    public RequestBody getBody()
    {
        return body;
    }
    
    public void setBody(RequestBody value)
    {
        body = value;
    }
    
    public boolean isSetBody()
    {
        if(body != null)
            return true;
        else
            return false;
    }
    
}
