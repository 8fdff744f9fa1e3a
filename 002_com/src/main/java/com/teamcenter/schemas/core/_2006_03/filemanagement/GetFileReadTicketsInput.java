package com.teamcenter.schemas.core._2006_03.filemanagement;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Input of <TT>getFileReadTickets</TT> operation.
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
 *         &lt;element ref="{http://teamcenter.com/Schemas/Core/2006-03/FileManagement}files" maxOccurs="unbounded" minOccurs="0"/>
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
    "files"
})
@XmlRootElement(name = "GetFileReadTicketsInput", namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement")
public class GetFileReadTicketsInput
    implements Serializable
{

    // Holds the model objects to request tickets for. The list stays null until it is first read
    // or unmarshalled.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement")
    protected List<ModelObject> files;

    /**
     * Gets the value of the files property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the files property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFiles().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ModelObject }
     * 
     * 
     */
    public List<ModelObject> getFiles() {
        // Lazy creation means the getter never returns null. Callers add objects into this live
        // list.
        if (files == null) {
            files = new ArrayList<ModelObject>();
        }
        return this.files;
    }

    /**
     * Returns true if files is set.
     * 
     */
    public boolean isSetFiles() {
        // An empty list counts as not set, the same as null.
        return ((this.files!= null)&&(!this.files.isEmpty()));
    }

    // Detaches the list. References held earlier no longer affect this object.
    public void unsetFiles() {
        this.files = null;
    }

}
