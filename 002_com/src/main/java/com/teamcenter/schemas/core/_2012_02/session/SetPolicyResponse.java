/*
 * Holds a SetPolicyResponse element: one required ObjectPropertyPolicy child from the Soa Base
 * namespace and a required policyId string attribute. JAXB fills and reads both fields directly,
 * and the accessors give callers the same access. Each isSet method tests its field for null.
 */
package com.teamcenter.schemas.core._2012_02.session;

import com.teamcenter.schemas.soa._2006_03.base.ObjectPropertyPolicy;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://teamcenter.com/Schemas/Soa/2006-03/Base}ObjectPropertyPolicy"/>
 *       &lt;/sequence>
 *       &lt;attribute name="policyId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
{
    "objectPropertyPolicy"
})
@XmlRootElement(name = "SetPolicyResponse", namespace = "http://teamcenter.com/Schemas/Core/2012-02/Session")
public class SetPolicyResponse implements Serializable
{
    // The child lives in a different namespace from the root element, so its name and namespace
    // are given here; propOrder lists it as the only element.
    @XmlElement(name = "ObjectPropertyPolicy", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", 
            required = true)
    protected ObjectPropertyPolicy objectPropertyPolicy;

    // The attribute value goes through Adapter1 when marshalled and unmarshalled.
    @XmlAttribute(name = "policyId", required = true)
    @XmlJavaTypeAdapter(org.w3._2001.xmlschema.Adapter1.class)
    protected String policyId;

    public ObjectPropertyPolicy getObjectPropertyPolicy()
    {
        return objectPropertyPolicy;
    } 

    // Stores the reference as given without copying it; passing null clears the element.
    public void setObjectPropertyPolicy(ObjectPropertyPolicy value)
    {
        this.objectPropertyPolicy = value;
    } 

    public boolean isSetObjectPropertyPolicy()
    {
        // Stays false until a policy is set or unmarshalled.
        return (this.objectPropertyPolicy != null);
    } 

    public String getPolicyId()
    {
        return policyId;
    } 

    public void setPolicyId(String value)
    {
        this.policyId = value;
    } 

    public boolean isSetPolicyId()
    {
        // Only null counts as unset; an empty id still reports true.
        return (this.policyId != null);
    } 
}
