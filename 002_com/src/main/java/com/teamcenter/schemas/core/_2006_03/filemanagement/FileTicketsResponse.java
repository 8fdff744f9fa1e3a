package com.teamcenter.schemas.core._2006_03.filemanagement;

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
 * Output for <TT>getFileReadTickets</TT> operation.
 * 
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://teamcenter.com/Schemas/Core/2006-03/FileManagement}tickets" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://teamcenter.com/Schemas/Soa/2006-03/Base}ServiceData"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "tickets",
    "serviceData"
})
@XmlRootElement(name = "FileTicketsResponse", namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement")
public class FileTicketsResponse
    implements Serializable
{

    // tickets is optional and repeatable, while ServiceData is required. propOrder fixes tickets
    // before ServiceData in the XML output.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement")
    protected List<TicketMap> tickets;
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;

    /**
     * Gets the value of the tickets property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tickets property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTickets().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TicketMap }
     * 
     * 
     */
    public List<TicketMap> getTickets() {
        // Lazy creation means the getter never returns null, even when the response carried no
        // tickets.
        if (tickets == null) {
            tickets = new ArrayList<TicketMap>();
        }
        return this.tickets;
    }

    /**
     * Returns true if tickets is set.
     * 
     */
    public boolean isSetTickets() {
        // An empty ticket list counts as not set, the same as an absent one.
        return ((this.tickets!= null)&&(!this.tickets.isEmpty()));
    }

    // After this call the next getter call returns a new empty list. References held earlier
    // become detached.
    public void unsetTickets() {
        this.tickets = null;
    }

    /**
     * Gets the value of the serviceData property.
     * 
     * @return
     *     possible object is
     *     {@link ServiceData }
     *     
     */
    public ServiceData getServiceData() {
        return serviceData;
    }

    /**
     * Sets the value of the serviceData property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServiceData }
     *     
     */
    public void setServiceData(ServiceData value) {
        this.serviceData = value;
    }

    /**
     * Returns true if serviceData is set.
     * 
     */
    public boolean isSetServiceData() {
        // A response unmarshalled without ServiceData leaves this null, so callers should check
        // before reading it.
        return (this.serviceData!= null);
    }

}
