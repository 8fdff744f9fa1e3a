package com.teamcenter.schemas.core._2011_06.session;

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
 * The name is an attribute and the cacheTickets are child elements. propOrder lists only the
 * elements, because attributes have no order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Feature", namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session", propOrder = {
    "cacheTickets"
})
public class Feature
    implements Serializable
{

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
    protected List<CacheTickets> cacheTickets;
    // The name is required by the schema but not checked here, so it may be null until it is set.
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String name;

    /**
     * Gets the value of the cacheTickets property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the cacheTickets property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCacheTickets().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CacheTickets }
     * 
     * 
     */
    public List<CacheTickets> getCacheTickets() {
        // Creates the list the first time it is read, so callers can add to it directly without a
        // null check.
        if (cacheTickets == null) {
            cacheTickets = new ArrayList<CacheTickets>();
        }
        return this.cacheTickets;
    }

    // Reports false both for a null list and for an empty one, so an empty list is treated the
    // same as no tickets.
    public boolean isSetCacheTickets() {
        return ((this.cacheTickets!= null)&&(!this.cacheTickets.isEmpty()));
    }

    // Discards the list reference. Lists returned earlier stay detached and no longer affect this
    // object.
    public void unsetCacheTickets() {
        this.cacheTickets = null;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name!= null);
    }

}
