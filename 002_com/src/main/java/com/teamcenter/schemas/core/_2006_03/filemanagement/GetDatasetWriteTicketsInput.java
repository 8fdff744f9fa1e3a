package com.teamcenter.schemas.core._2006_03.filemanagement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Input of <TT>getDatasetWriteTickets</TT> operation.
 * 
 * 
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://teamcenter.com/Schemas/Core/2006-03/FileManagement}inputs" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlRootElement(name = "GetDatasetWriteTicketsInput", namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement")
public class GetDatasetWriteTicketsInput
    implements Serializable
{

    // Each entry describes one dataset. The list stays null until it is first read or
    // unmarshalled.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement")
    protected List<GetDatasetWriteTicketsInputData> inputs;

    /**
     * Gets the value of the inputs property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the inputs property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInputs().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GetDatasetWriteTicketsInputData }
     * 
     * 
     */
    public List<GetDatasetWriteTicketsInputData> getInputs() {
        // The getter never returns null. Callers fill the request through this live list.
        if (inputs == null) {
            inputs = new ArrayList<GetDatasetWriteTicketsInputData>();
        }
        return this.inputs;
    }

    /**
     * Returns true if inputs is set.
     * 
     */
    public boolean isSetInputs() {
        // Returns false for both a null list and an empty one, so an empty request looks the same
        // as an unset one.
        return ((this.inputs!= null)&&(!this.inputs.isEmpty()));
    }

    // Detaches the list. References obtained from the getter earlier no longer affect this object.
    public void unsetInputs() {
        this.inputs = null;
    }

}
