/*
 * Response type that pairs a list of GetDisplayStringsOutput entries with a single ServiceData
 * element under the root element GetDisplayStringsResponse. The output list is created lazily and
 * edited in place. The serviceData field is replaced as a whole through its setter.
 */
package com.teamcenter.schemas.core._2008_06.session;

import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the output elements before ServiceData in the XML, so reordering it changes the
 * emitted document.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "output",
    "serviceData"
})
@XmlRootElement(name = "GetDisplayStringsResponse", namespace = "http://teamcenter.com/Schemas/Core/2008-06/Session")
public class GetDisplayStringsResponse
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2008-06/Session")
    protected List<GetDisplayStringsOutput> output;
    // Sits in a different namespace from output and uses the capitalized element name ServiceData,
    // which readers of the XML must match.
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;

    // Returns the live list and allocates it on first use; with no setter, entries are added to
    // this list.
    public List<GetDisplayStringsOutput> getOutput()
    {
        if(output == null)
        {
            output = new ArrayList<GetDisplayStringsOutput>();
        }
        return output;
    }

    public boolean isSetOutput()
    {
        // False both before the list exists and when it is empty.
        return output != null && !output.isEmpty();
    }

    public void unsetOutput()
    {
        output = null;
    }

    public ServiceData getServiceData()
    {
        return serviceData;
    }

    public void setServiceData(ServiceData value)
    {
        serviceData = value;
    }

    public boolean isSetServiceData()
    {
        return serviceData != null;
    }

}
