package com.teamcenter.schemas.core._2011_06.session;

import com.teamcenter.schemas.soa._2006_03.base.PartialErrors;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The order of elements is serverInfo entries first, then PartialErrors. This order must match
 * propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "serverInfo",
    "partialErrors"
})
@XmlRootElement(name = "LoginResponse", namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
public class LoginResponse
    implements Serializable
{

    // Zero or more entries. The field stays null until it is unmarshalled or read through
    // getServerInfo().
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
    protected List<ServerInfo> serverInfo;
    // Taken from the SOA Base namespace under the element name PartialErrors. It is marked
    // required but may still be null.
    @XmlElement(name = "PartialErrors", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected PartialErrors partialErrors;

    /**
     * Gets the value of the serverInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the serverInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServerInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServerInfo }
     * 
     * 
     */
    public List<ServerInfo> getServerInfo() {
        // Lazy creation guarantees a non-null list. An object that has only been read will then
        // marshal as having no entries.
        if (serverInfo == null) {
            serverInfo = new ArrayList<ServerInfo>();
        }
        return this.serverInfo;
    }

    // An empty list counts as unset, just like null.
    public boolean isSetServerInfo() {
        return ((this.serverInfo!= null)&&(!this.serverInfo.isEmpty()));
    }

    // Sets the field to null. Lists obtained earlier become detached from this object.
    public void unsetServerInfo() {
        this.serverInfo = null;
    }

    /**
     * Gets the value of the partialErrors property.
     * 
     * @return
     *     possible object is
     *     {@link PartialErrors }
     *     
     */
    public PartialErrors getPartialErrors() {
        return partialErrors;
    }

    /**
     * Sets the value of the partialErrors property.
     * 
     * @param value
     *     allowed object is
     *     {@link PartialErrors }
     *     
     */
    public void setPartialErrors(PartialErrors value) {
        this.partialErrors = value;
    }

    // Only a null check. An empty PartialErrors object still counts as set.
    public boolean isSetPartialErrors() {
        return (this.partialErrors!= null);
    }

}
