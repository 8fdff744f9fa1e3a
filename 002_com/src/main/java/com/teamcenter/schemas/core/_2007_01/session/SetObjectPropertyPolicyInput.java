package com.teamcenter.schemas.core._2007_01.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * Input structure for the setObjectPropertyPolicy service operation. 
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="policyName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SetObjectPropertyPolicyInput", namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
public class SetObjectPropertyPolicyInput
    implements Serializable
{

    /**
     * Required by the schema only; a null policyName is still accepted and just drops the
     * attribute from the output.
     */
    @XmlAttribute(name = "policyName", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String policyName;

    /**
     * Gets the value of the policyName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPolicyName()
    {
        return policyName;
    }

    /**
     * Sets the value of the policyName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPolicyName( String value )
    {
        this.policyName = value;
    }

    /**
     * Returns true if the policyName property is set.
     * 
     */
    public boolean isSetPolicyName()
    {
        // Only null counts as unset, so an empty string still reports as set.
        if ( policyName != null )
        {
            return true;
        }
        return false;
    }
}
