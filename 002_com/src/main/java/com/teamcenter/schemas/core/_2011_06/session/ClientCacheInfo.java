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
 * JAXB binds this class by field, so the XML element order is the propOrder here: features first,
 * then PartialErrors. Renaming a field without updating propOrder breaks binding.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "features",
    "partialErrors"
})
@XmlRootElement(name = "ClientCacheInfo", namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
public class ClientCacheInfo
    implements Serializable
{

    // Optional and repeatable; an absent element leaves the list null until getFeatures() is
    // called.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
    protected List<Feature> features;
    // Taken from the SOA Base namespace, not the Session one, under the element name
    // PartialErrors. The schema marks it required, but the field can still be null.
    @XmlElement(name = "PartialErrors", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected PartialErrors partialErrors;

    /**
     * Gets the value of the features property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the features property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeatures().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Feature }
     * 
     * 
     */
    public List<Feature> getFeatures() {
        // Lazy creation means callers never get null here. A bare read still leaves a non-null
        // empty list behind.
        if (features == null) {
            features = new ArrayList<Feature>();
        }
        return this.features;
    }

    // An empty list counts as unset, the same as null. Lists that are absent and lists that are
    // empty both report false.
    public boolean isSetFeatures() {
        return ((this.features!= null)&&(!this.features.isEmpty()));
    }

    // Clearing to null rather than emptying lets the next getFeatures() call start a new list.
    // References held from earlier calls keep the old list.
    public void unsetFeatures() {
        this.features = null;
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
