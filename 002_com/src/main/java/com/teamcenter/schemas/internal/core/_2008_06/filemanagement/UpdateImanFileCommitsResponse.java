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
 * <p>Java class anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="delays" type="{http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement}DelayMap" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="writeTickets" type="{http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement}TransferTicketMap" maxOccurs="unbounded" minOccurs="0"/>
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
    "delays",
    "writeTickets",
    "serviceData"
})
@XmlRootElement(name = "UpdateImanFileCommitsResponse", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class UpdateImanFileCommitsResponse implements Serializable
{

    // Marshalled in propOrder: delays first, then writeTickets, then ServiceData; changing that
    // order changes the XML sequence the schema expects.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<DelayMap> delays;
    // These use TransferTicketMap pairs, not the WriteTicketsMap used by
    // GetRegularFileWriteTicketsResponse, despite sharing the name writeTickets.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<TransferTicketMap> writeTickets;
    // Required by the schema but nullable in memory, so it stays null until set.
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;

    /**
     * Gets the value of the delays property.
     * 
     */
    public List<DelayMap> getDelays()
    {
        // Created lazily so the getter never returns null.
        if (delays == null)
        {
            delays = new ArrayList<DelayMap>();
        }
        return this.delays;
    }

    /**
     * Returns true if delays has been set, false otherwise
     */
    public boolean isSetDelays()
    {
        // Empty and null lists both report false here.
        if ((delays != null) && (!delays.isEmpty()))
        {
            return true;
        } else
        {
            return false;
        }
    }

    // Any reference obtained earlier is detached by this call.
    public void unsetDelays()
    {
        delays = null;
    }

    /**
     * Gets the value of the writeTickets property.
     * 
     */
    public List<TransferTicketMap> getWriteTickets()
    {
        // Created on first call; add entries through the returned list.
        if (writeTickets == null)
        {
            writeTickets = new ArrayList<TransferTicketMap>();
        }
        return this.writeTickets;
    }

    /**
     * Returns true if writeTickets has been set, false otherwise
     */
    public boolean isSetWriteTickets()
    {
        // Returns false after the getter has run if nothing was added.
        if ((writeTickets != null) && (!writeTickets.isEmpty()))
        {
            return true;
        } else
        {
            return false;
        }
    }

    // The next getter call creates a new empty list.
    public void unsetWriteTickets()
    {
        writeTickets = null;
    }

    /**
     * Gets the value of the serviceData property.
     * 
     */
    public ServiceData getServiceData()
    {
        return serviceData;
    }

    /**
     * Sets the value of the serviceData property.
     * 
     */
    public void setServiceData(ServiceData value)
    {
        this.serviceData = value;
    }

    /**
     * Returns true if serviceData has been set, false otherwise
     */
    public boolean isSetServiceData()
    {
        // Null-only check on the required ServiceData element.
        if (serviceData != null)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
