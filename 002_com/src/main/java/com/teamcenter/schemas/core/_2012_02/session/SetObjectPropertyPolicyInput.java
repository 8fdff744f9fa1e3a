/*
 * Holds the two required attributes of a SetObjectPropertyPolicyInput element: a policy name and a
 * reference-counting flag. JAXB reads and writes the fields directly through field access. Callers
 * fill them with the setters, and the isSet methods report whether each one holds a value.
 */
package com.teamcenter.schemas.core._2012_02.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *       &lt;attribute name="policyName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="useRefCounting" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SetObjectPropertyPolicyInput", namespace = "http://teamcenter.com/Schemas/Core/2012-02/Session")
public class SetObjectPropertyPolicyInput implements Serializable
{
    /**
     * Passed through Adapter1 when marshalled and unmarshalled; it stays null until set.
     */
    @XmlAttribute(name = "policyName", required = true)
    @XmlJavaTypeAdapter(org.w3._2001.xmlschema.Adapter1.class)
    protected String policyName;

    /**
     * A primitive, so it defaults to false and can never be absent.
     */
    @XmlAttribute(name = "useRefCounting", required = true)
    protected boolean useRefCounting;

    public String getPolicyName()
    {
        return policyName;
    } 

    public void setPolicyName(String value)
    {
        this.policyName = value;
    } 

    /**
     * Only null counts as unset; an empty string still reports true.
     */
    public boolean isSetPolicyName()
    {
        return (this.policyName != null);
    } 

    public boolean isUseRefCounting()
    {
        return useRefCounting;
    } 

    public void setUseRefCounting(boolean value)
    {
        this.useRefCounting = value;
    } 

    /**
     * Always true, because a primitive boolean has no unset state; a false that was never set
     * looks the same as an explicit false.
     */
    public boolean isSetUseRefCounting()
    {
        return true;
    } 
}
