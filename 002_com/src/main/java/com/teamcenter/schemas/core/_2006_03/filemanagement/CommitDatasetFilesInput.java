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
 * Input of <TT>commitDatasetFiles</TT> operation.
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
 *         &lt;element ref="{http://teamcenter.com/Schemas/Core/2006-03/FileManagement}commitInput" maxOccurs="unbounded" minOccurs="0"/>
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
    "commitInput"
})
@XmlRootElement(name = "CommitDatasetFilesInput", namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement")
public class CommitDatasetFilesInput
    implements Serializable
{

    // The list stays null until it is first read or unmarshalled. Entries are marshalled in list
    // order.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement")
    protected List<CommitDatasetFileInfo> commitInput;

    /**
     * Gets the value of the commitInput property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the commitInput property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCommitInput().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CommitDatasetFileInfo }
     * 
     * 
     */
    public List<CommitDatasetFileInfo> getCommitInput() {
        // Lazy creation means the getter never returns null. Callers add items straight into this
        // live list.
        if (commitInput == null) {
            commitInput = new ArrayList<CommitDatasetFileInfo>();
        }
        return this.commitInput;
    }

    /**
     * Returns true if commitInput is set.
     * 
     */
    public boolean isSetCommitInput() {
        // Returns false for both a null list and an empty one.
        return ((this.commitInput!= null)&&(!this.commitInput.isEmpty()));
    }

    // Detaches the list, and the next call to the getter starts a new empty one. Earlier
    // references become stale.
    public void unsetCommitInput() {
        this.commitInput = null;
    }

}
