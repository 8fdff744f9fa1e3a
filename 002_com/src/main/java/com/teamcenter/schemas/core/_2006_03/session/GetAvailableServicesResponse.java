/*
 * Maps the GetAvailableServicesResponse root element of the Session namespace to one list of
 * service name strings. With field access, JAXB fills and reads serviceNames directly, while
 * callers reach the same list through getServiceNames.
 */
package com.teamcenter.schemas.core._2006_03.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * Response with a list of service names.
 * 
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "serviceNames"
})
@XmlRootElement(name = "GetAvailableServicesResponse", namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
public class GetAvailableServicesResponse implements Serializable
{

    // Each string goes through Adapter1 when marshalled and unmarshalled. The field stays null
    // until JAXB fills it or getServiceNames creates it.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/Session")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected List<String> serviceNames;

    // Creates the list on first call and returns that live list, so callers add names to it
    // directly; there is no setter.
    public List<String> getServiceNames()
    {
        if (this.serviceNames == null)
        {
            this.serviceNames = new ArrayList<String>();
        }
        return this.serviceNames;
    }

    // An empty list and a missing one both give false.
    public boolean isSetServiceNames()
    {
        return ((this.serviceNames != null) && (!this.serviceNames.isEmpty()));
    }

    // After this, the next getServiceNames call starts a new empty list.
    public void unsetServiceNames()
    {
        this.serviceNames = null;
    }

}
