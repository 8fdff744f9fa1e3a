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
 *       &lt;attribute name="index" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UnregisterStateInput", namespace = "http://teamcenter.com/Schemas/Core/2012-02/Session")
public class UnregisterStateInput implements Serializable
{
    /**
     * BigInteger matches xs:integer, which has no bound; narrowing it to int or long would fail on
     * large values.
     */
    @XmlAttribute(name = "index", required = true)
    protected BigInteger index;

    public BigInteger getIndex()
    {
        return index;
    } 

    public void setIndex(BigInteger value)
    {
        this.index = value;
    } 

    /**
     * Only null means the index is missing; zero and negative values count as set.
     */
    public boolean isSetIndex()
    {
        return (this.index != null);
    } 
}
