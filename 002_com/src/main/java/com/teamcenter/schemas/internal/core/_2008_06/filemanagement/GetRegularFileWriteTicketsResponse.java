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
 *         &lt;element name="writeTickets" type="{http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement}WriteTicketsMap" maxOccurs="unbounded" minOccurs="0"/>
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
    "writeTickets",
    "serviceData"
})
@XmlRootElement(name = "GetRegularFileWriteTicketsResponse", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class GetRegularFileWriteTicketsResponse implements Serializable
{

    // Each WriteTicketsMap is one entry of the map sent in the response; a repeated key is not
    // checked for here.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<WriteTicketsMap> writeTickets;
    // The schema marks ServiceData as required, yet the field stays null until it is set or
    // unmarshalled, so callers should check it before use.
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;

    /**
     * Gets the value of the writeTickets property.
     * 
     */
    public List<WriteTicketsMap> getWriteTickets()
    {
        // Created on first access so it never returns null; items are added through the returned
        // list.
        if (writeTickets == null)
        {
            writeTickets = new ArrayList<WriteTicketsMap>();
        }
        return this.writeTickets;
    }

    /**
     * Returns true if writeTickets has been set, false otherwise
     */
    public boolean isSetWriteTickets()
    {
        // False for both a null list and an empty list, so it cannot tell a missing element from
        // an empty one.
        if ((writeTickets != null) && (!writeTickets.isEmpty()))
        {
            return true;
        } else
        {
            return false;
        }
    }

    // Leaves earlier references to the old list detached; later reads get a fresh list.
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
        // True only when non-null; the schema expects this to hold for a response that is valid.
        if (serviceData != null)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
