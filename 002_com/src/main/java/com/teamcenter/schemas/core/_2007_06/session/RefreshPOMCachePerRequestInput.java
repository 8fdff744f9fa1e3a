package com.teamcenter.schemas.core._2007_06.session;

import java.io.Serializable;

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
 *       &lt;attribute name="refresh" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "RefreshPOMCachePerRequestInput", namespace = "http://teamcenter.com/Schemas/Core/2007-06/Session")
public class RefreshPOMCachePerRequestInput
    implements Serializable
{

    /**
     * A primitive boolean, so a new input defaults to false and always writes the attribute.
     */
    @XmlAttribute(name = "refresh", required = true)
    protected boolean refresh;

    /**
     * Gets the value of the refresh property.
     * 
     */
    public boolean isRefresh()
    {
        return refresh;
    }

    /**
     * Sets the value of the refresh property.
     * 
     */
    public void setRefresh( boolean value )
    {
        this.refresh = value;
    }

    /**
     * Returns true if the refresh property is set.
     * 
     */
    public boolean isSetRefresh()
    {
        // Always true because a primitive boolean has no unset state.
        return true;
    }
}
