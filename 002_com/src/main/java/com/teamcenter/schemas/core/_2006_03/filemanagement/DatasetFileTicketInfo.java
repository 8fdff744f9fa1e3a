package com.teamcenter.schemas.core._2006_03.filemanagement;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * Contains dataset file info and its associated ticket.
 *    
 * 
 * <p>Java class for DatasetFileTicketInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DatasetFileTicketInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://teamcenter.com/Schemas/Core/2006-03/FileManagement}datasetFileInfo"/>
 *       &lt;/sequence>
 *       &lt;attribute name="ticket" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasetFileTicketInfo", namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement", propOrder = {
    "datasetFileInfo"
})
public class DatasetFileTicketInfo
    implements Serializable
{

    // The file details are required by the schema, but nothing here enforces non-null before
    // marshalling.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement", required = true)
    protected DatasetFileInfo datasetFileInfo;
    // The ticket is a required attribute passed through Adapter1. A null value counts as unset.
    @XmlAttribute(name = "ticket", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String ticket;

    /**
     * Gets the value of the datasetFileInfo property.
     * 
     * @return
     *     possible object is
     *     {@link DatasetFileInfo }
     *     
     */
    public DatasetFileInfo getDatasetFileInfo() {
        return datasetFileInfo;
    }

    /**
     * Sets the value of the datasetFileInfo property.
     * 
     * @param value
     *     allowed object is
     *     {@link DatasetFileInfo }
     *     
     */
    public void setDatasetFileInfo(DatasetFileInfo value) {
        this.datasetFileInfo = value;
    }

    /**
     * Returns true if datasetFileInfo is set.
     * 
     */
    public boolean isSetDatasetFileInfo() {
        return (this.datasetFileInfo!= null);
    }

    /**
     * Gets the value of the ticket property.
     * 
     * @return
     *     possible object is
     *     {@link java.lang.String }
     *     
     */
    public String getTicket() {
        return ticket;
    }

    /**
     * Sets the value of the ticket property.
     * 
     * @param value
     *     allowed object is
     *     {@link java.lang.String }
     *     
     */
    public void setTicket(String value) {
        this.ticket = value;
    }

    /**
     * Returns true if ticket is set.
     * 
     */
    public boolean isSetTicket() {
        // Only null counts as unset. An empty ticket string counts as set.
        return (this.ticket!= null);
    }

}
