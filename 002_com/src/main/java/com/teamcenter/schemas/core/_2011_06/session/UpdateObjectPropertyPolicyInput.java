package com.teamcenter.schemas.core._2011_06.session;

import com.teamcenter.schemas.soa._2006_03.base.PolicyType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * The order of elements is addProperties, then removeProperties. The policyID is an attribute and
 * sits outside that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "addProperties",
    "removeProperties"
})
@XmlRootElement(name = "UpdateObjectPropertyPolicyInput", namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
public class UpdateObjectPropertyPolicyInput
    implements Serializable
{

    // Both lists are optional, and either may be empty.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
    protected List<PolicyType> addProperties;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
    protected List<PolicyType> removeProperties;
    // Required by the schema, but it stays null until set. Adapter1 is applied to it when it is
    // converted.
    @XmlAttribute(name = "policyID", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String policyID;

    /**
     * Gets the value of the addProperties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the addProperties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAddProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PolicyType }
     * 
     * 
     */
    public List<PolicyType> getAddProperties() {
        // Lazy creation means callers never get null, and an empty list is left in place after a
        // read.
        if (addProperties == null) {
            addProperties = new ArrayList<PolicyType>();
        }
        return this.addProperties;
    }

    // Null and empty lists both report false here.
    public boolean isSetAddProperties() {
        return ((this.addProperties!= null)&&(!this.addProperties.isEmpty()));
    }

    // Resets to null. The next get call creates a separate new list.
    public void unsetAddProperties() {
        this.addProperties = null;
    }

    /**
     * Gets the value of the removeProperties property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the removeProperties property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRemoveProperties().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PolicyType }
     * 
     * 
     */
    public List<PolicyType> getRemoveProperties() {
        // Works the same as getAddProperties and is independent of it. Reading one list does not
        // create the other.
        if (removeProperties == null) {
            removeProperties = new ArrayList<PolicyType>();
        }
        return this.removeProperties;
    }

    // Null and empty lists both report false here.
    public boolean isSetRemoveProperties() {
        return ((this.removeProperties!= null)&&(!this.removeProperties.isEmpty()));
    }

    // Lists returned earlier stay detached from this object.
    public void unsetRemoveProperties() {
        this.removeProperties = null;
    }

    /**
     * Gets the value of the policyID property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPolicyID() {
        return policyID;
    }

    /**
     * Sets the value of the policyID property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPolicyID(String value) {
        this.policyID = value;
    }

    // Only a null check. An empty ID still counts as set.
    public boolean isSetPolicyID() {
        return (this.policyID!= null);
    }

}
