package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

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
 * propOrder puts tickets before the required ServiceData element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        { "tickets", "serviceData" })
@XmlRootElement(name = "FileTicketsResponse", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class FileTicketsResponse implements Serializable {
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<TicketMap> tickets;
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;

    public FileTicketsResponse() {
    }

    /**
     * Getter for the 'tickets' element.
     * <p/>
     * To set the property use getTickets().add() method.
     *
     */
    public List<TicketMap> getTickets() {
        // Created lazily and returned by reference, so getTickets().add() fills the response.
        if (tickets == null) {
            tickets = new ArrayList<TicketMap>();
        }
        return this.tickets;
    }

    /**
     * This tests if the 'tickets' element of the data is set.
     *
     * @return true if the 'tickets' element is present in the data.
     *
     */
    public boolean isSetTickets() {
        // Null and an empty list both count as unset.
        return tickets != null && !tickets.isEmpty();
    }

    /**
     * Unset for the 'tickets' element of the data.
     *
     */
    public void unsetTickets() {
        // Dropping the list makes the next getTickets() return a new empty one.
        this.tickets = null;
    }

    /**
     * Getter for the 'serviceData' element.
     *
     */
    public ServiceData getServiceData() {
        return serviceData;
    }

    /**
     * Setter for the 'serviceData' element.
     *
     * @param serviceData ServiceData.
     */
    public void setServiceData(ServiceData serviceData) {
        this.serviceData = serviceData;
    }

    /**
     * This tests if the 'serviceData' element of the data is set.
     *
     * @return true if the 'serviceData' element is present in the data.
     *
     */
    public boolean isSetServiceData() {
        // Null means the required ServiceData element is missing.
        return serviceData != null;
    }
}
