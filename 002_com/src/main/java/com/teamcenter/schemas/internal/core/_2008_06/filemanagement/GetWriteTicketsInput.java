package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="inputs" type="{http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement}WriteTicketsInput" maxOccurs="unbounded" minOccurs="0"/>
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
    "inputs"
})
@XmlRootElement(name = "GetWriteTicketsInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class GetWriteTicketsInput implements Serializable
{

    // Each WriteTicketsInput is one batch of files; an empty list marshals as no child elements.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<WriteTicketsInput> inputs;

    /**
     * Gets the value of the inputs property.
     * 
     */
    public List<WriteTicketsInput> getInputs()
    {
        // Created on first use so callers can add to it straight away; no setter is offered for
        // this list.
        if (inputs == null)
        {
            inputs = new ArrayList<WriteTicketsInput>();
        }
        return this.inputs;
    }

    /**
     * Returns true if inputs has been set, false otherwise
     */
    public boolean isSetInputs()
    {
        // Returns false for an empty list even if the getter has already created it.
        if ((inputs != null) && (!inputs.isEmpty()))
        {
            return true;
        } else
        {
            return false;
        }
    }

    // After this call the next getInputs() returns a new list that is separate from any list taken
    // before.
    public void unsetInputs()
    {
        inputs = null;
    }
}
