package com.teamcenter.schemas.core._2012_02.session;

import java.io.Serializable;
import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="registryIndex" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RegisterIndex", namespace = "http://teamcenter.com/Schemas/Core/2012-02/Session")
public class RegisterIndex implements Serializable
{
    /**
     * JAXB reads and writes this field directly, since access is by field; the setter is bypassed.
     */
    @XmlAttribute(name = "registryIndex", required = true)
    protected BigInteger registryIndex;

    public BigInteger getRegistryIndex()
    {
        return registryIndex;
    } 

    public void setRegistryIndex(BigInteger value)
    {
        this.registryIndex = value;
    } 

    /**
     * A null value is the only unset state; zero counts as set.
     */
    public boolean isSetRegistryIndex()
    {
        return (this.registryIndex != null);
    } 
}
