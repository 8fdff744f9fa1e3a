package com.teamcenter.schemas.core._2012_02.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is the response of the operation.
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="out" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UnregisterStateOutput", namespace = "http://teamcenter.com/Schemas/Core/2012-02/Session")
public class UnregisterStateOutput implements Serializable
{
    /**
     * A primitive boolean defaults to false, so a response built without setOut reports false.
     */
    @XmlAttribute(name = "out", required = true)
    protected boolean out;

    /**
     * A reply that lacks the attribute reads as false, so it looks the same as an explicit false.
     */
    public boolean isOut()
    {
        return out;
    } 

    public void setOut(boolean value)
    {
        this.out = value;
    } 

    /**
     * Always true, because the primitive field has no absent state.
     */
    public boolean isSetOut()
    {
        return true;
    } 
}
