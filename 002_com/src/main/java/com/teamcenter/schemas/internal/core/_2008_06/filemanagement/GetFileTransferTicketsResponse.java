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
 * propOrder writes readTickets, then writeTickets, then the required ServiceData element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        { "readTickets", "writeTickets", "serviceData" })
@XmlRootElement(name = "GetFileTransferTicketsResponse", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class GetFileTransferTicketsResponse implements Serializable {
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<TransferTicketMap> readTickets;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<TransferTicketMap> writeTickets;
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;

    public GetFileTransferTicketsResponse() {
    }

    /**
     * Getter for the 'readTickets' element.
     * <p/>
     * To set the property use getReadTickets().add() method.
     *
     */
    public List<TransferTicketMap> getReadTickets() {
        // Created lazily and returned by reference; it is a separate list from writeTickets.
        if (readTickets == null) {
            readTickets = new ArrayList<TransferTicketMap>();
        }
        return this.readTickets;
    }

    /**
     * This tests if the 'readTickets' element of the data is set.
     *
     * @return true if the 'readTickets' element is present in the data.
     *
     */
    public boolean isSetReadTickets() {
        // Null and an empty list both count as unset.
        return readTickets != null && !readTickets.isEmpty();
    }

    /**
     * Unset for the 'readTickets' element of the data.
     *
     */
    public void unsetReadTickets() {
        this.readTickets = null;
    }

    /**
     * Getter for the 'writeTickets' element.
     * <p/>
     * To set the property use getWriteTickets().add() method.
     *
     */
    public List<TransferTicketMap> getWriteTickets() {
        // Created lazily and returned by reference; it is a separate list from readTickets.
        if (writeTickets == null) {
            writeTickets = new ArrayList<TransferTicketMap>();
        }
        return this.writeTickets;
    }

    /**
     * This tests if the 'writeTickets' element of the data is set.
     *
     * @return true if the 'writeTickets' element is present in the data.
     *
     */
    public boolean isSetWriteTickets() {
        // Null and an empty list both count as unset.
        return writeTickets != null && !writeTickets.isEmpty();
    }

    /**
     * Unset for the 'writeTickets' element of the data.
     *
     */
    public void unsetWriteTickets() {
        this.writeTickets = null;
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
