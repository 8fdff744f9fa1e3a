/*
 * Models the root XML element of a reply that pairs a list of TransientFileTicketInfo entries with
 * a ServiceData element. The propOrder puts the ticket list before ServiceData in the XML, and
 * field access lets JAXB bypass the accessors when filling or reading both fields.
 */
package com.teamcenter.schemas.core._2007_01.filemanagement;

import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "transientFileTicketInfos", "serviceData" })
@XmlRootElement(name = "GetTransientFileTicketsResponse", namespace = "http://teamcenter.com/Schemas/Core/2007-01/FileManagement")
public class GetTransientFileTicketsResponse implements Serializable {

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/FileManagement")
    protected List<TransientFileTicketInfo> transientFileTicketInfos;
    // Named ServiceData with a capital S and placed in the base schema namespace, unlike the list
    // beside it; the field still starts null until set or unmarshalled.
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;

    public GetTransientFileTicketsResponse() {
    }

    // An empty ArrayList is created on first call and returned live for callers to add to or read;
    // unsetTransientFileTicketInfos nulls it again.
    public List<TransientFileTicketInfo> getTransientFileTicketInfos() {
        if (transientFileTicketInfos == null)
            transientFileTicketInfos = new ArrayList<TransientFileTicketInfo>();
        return transientFileTicketInfos;
    }

    public boolean isSetTransientFileTicketInfos() {
        if (transientFileTicketInfos == null || transientFileTicketInfos.isEmpty())
            return false;
        return true;
    }

    public void unsetTransientFileTicketInfos() {
        transientFileTicketInfos = null;
    }

    public ServiceData getServiceData() {
        return serviceData;
    }

    public void setServiceData(ServiceData value) {
        serviceData = value;
    }

    public boolean isSetServiceData() {
        return serviceData != null;
    }
}
