package com.teamcenter.schemas.core._2007_12.session;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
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
 *       &lt;sequence>
 *         &lt;element name="pairs" type="{http://teamcenter.com/Schemas/Core/2007-12/Session}StateNameValue" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pairs"
})
@XmlRootElement(name = "SetUserSessionStateInput", namespace = "http://teamcenter.com/Schemas/Core/2007-12/Session")
public class SetUserSessionStateInput
    implements Serializable
{

    // Zero or more pairs elements; their order in the list is kept in the XML.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-12/Session")
    protected List<StateNameValue> pairs;

    /**
     * Gets the value of the pairs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the pairs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPairs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link StateNameValue }
     * 
     * 
     */
    public List<StateNameValue> getPairs()
    {
        // The list is created lazily so callers can add items without a null check.
        if ( pairs == null )
        {
            pairs = new ArrayList<StateNameValue>();
        }
        return pairs;
    }

    /**
     * Returns true if the pairs property is set.
     * 
     */
    public boolean isSetPairs()
    {
        // Returns false for both null and empty lists, so the two cases cannot be told apart here.
        if ( ( pairs != null ) && ( !pairs.isEmpty() ) )
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the pairs property
     * 
     */
    public void unsetPairs()
    {
        // The next getPairs() call returns a new empty list, not the old one.
        pairs = null;
    }
}
