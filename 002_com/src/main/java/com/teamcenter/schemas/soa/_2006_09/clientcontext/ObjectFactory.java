/*
 * Registers this package with JAXB through @XmlRegistry so a context built on the package can find
 * its classes. Each create method returns a new instance built by its no-argument constructor,
 * with no fields filled in.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory
{
    public ObjectFactory()
    {
        
    }
    
    public RequestEnvelope createRequestEnvelope()
    {
        return new RequestEnvelope();
    }
    
    public RequestHeader createRequestHeader()
    {
        return new RequestHeader();
    }
    
    public RequestBody createRequestBody()
    {
        return new RequestBody();
    }
    
    public NameBooleanValue createNameBooleanValue()
    {
        return new NameBooleanValue();
    }
    
    public NameStringValue createNameStringValue()
    {
        return new NameStringValue();
    }
    
    public NameIntegerValue createNameIntegerValue()
    {
        return new NameIntegerValue();
    }
    
}
