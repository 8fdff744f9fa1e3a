package com.teamcenter.schemas.core._2007_01.session;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Output structure for the setObjectPropertyPolicy service operation. 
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
@XmlRootElement(name = "SetObjectPropertyPolicyOutput", namespace = "http://teamcenter.com/Schemas/Core/2007-01/Session")
public class SetObjectPropertyPolicyOutput
    implements Serializable
{

    /**
     * A primitive boolean cannot be absent, so a fresh object carries false and always writes the
     * attribute.
     */
    @XmlAttribute(name = "out", required = true)
    protected boolean out;

    /**
     * Gets the value of the out property.
     * 
     */
    public boolean isOut()
    {
        return out;
    }

    /**
     * Sets the value of the out property.
     * 
     */
    public void setOut( boolean value )
    {
        this.out = value;
    }

    /**
     * Returns true if the out property is set.
     * 
     */
    public boolean isSetOut()
    {
        // Always true because the primitive field has no unset state, even before setOut is
        // called.
        return true;
    }
}
