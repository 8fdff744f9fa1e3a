package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * <p>Java class for GetRegularFileWriteTicketsInput complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GetRegularFileWriteTicketsInput">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="regularFileInfos" type="{http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement}RegularFileInfo" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="clientId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetRegularFileWriteTicketsInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement", propOrder = {
    "regularFileInfos"
})
public class GetRegularFileWriteTicketsInput implements Serializable
{

    // Held as XML child elements in schema order; stays null until the getter or the unmarshaller
    // creates it, so a null list and an empty list are both written as no elements.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<RegularFileInfo> regularFileInfos;
    // Required by the schema, but nothing here enforces it; a null clientId is only caught when
    // the document is validated.
    @XmlAttribute(name = "clientId", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String clientId;

    /**
     * Gets the value of the regularFileInfos property.
     * 
     */
    public List<RegularFileInfo> getRegularFileInfos()
    {
        // The getter creates the list on first call, so callers add items to the returned live
        // list rather than through a setter, which this property does not have.
        if (regularFileInfos == null)
        {
            regularFileInfos = new ArrayList<RegularFileInfo>();
        }
        return this.regularFileInfos;
    }

    /**
     * Returns true if regularFileInfos has been set, false otherwise
     */
    public boolean isSetRegularFileInfos()
    {
        // An empty list counts as unset, so this stays false after getRegularFileInfos() has been
        // called but nothing was added.
        if ((regularFileInfos != null) && (!regularFileInfos.isEmpty()))
        {
            return true;
        } else
        {
            return false;
        }
    }

    // Setting the field to null makes the next getter call hand out a new empty list; a list
    // reference taken earlier is no longer attached to this object.
    public void unsetRegularFileInfos()
    {
        regularFileInfos = null;
    }

    /**
     * Gets the value of the clientId property.
     * 
     */
    public String getClientId()
    {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     */
    public void setClientId(String value)
    {
        this.clientId = value;
    }

    /**
     * Returns true if clientId has been set, false otherwise
     */
    public boolean isSetClientId()
    {
        // Only null counts as unset; an empty string is treated as set.
        if (clientId != null)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
