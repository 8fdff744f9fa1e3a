package com.teamcenter.schemas.core._2006_03.filemanagement;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Input data for one dataset of the <TT>getDatasetWriteTickets</TT> operation.
 * datasetFileInfos : This contains details about the files which need to be added to a named reference. 
 * createNewVersion: Whether a new Dataset version is to be created.
 * 
 * 
 * <p>Java class for GetDatasetWriteTicketsInputData complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="GetDatasetWriteTicketsInputData">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://teamcenter.com/Schemas/Core/2006-03/FileManagement}dataset"/>
 *         &lt;element ref="{http://teamcenter.com/Schemas/Core/2006-03/FileManagement}datasetFileInfos" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="createNewVersion" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDatasetWriteTicketsInputData", namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement", propOrder = {
    "dataset",
    "datasetFileInfos"
})
public class GetDatasetWriteTicketsInputData
    implements Serializable
{

    // The dataset is required by the schema but not checked here. A null value surfaces only
    // during validation.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement", required = true)
    protected ModelObject dataset;
    // The file entries are optional. The list stays null until it is first read or unmarshalled.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement")
    protected List<DatasetFileInfo> datasetFileInfos;
    // Because this is a primitive, an unassigned value is false and is still serialized.
    @XmlAttribute(name = "createNewVersion", required = true)
    protected boolean createNewVersion;

    /**
     * Gets the value of the dataset property.
     * 
     * @return
     *     possible object is
     *     {@link ModelObject }
     *     
     */
    public ModelObject getDataset() {
        return dataset;
    }

    /**
     * Sets the value of the dataset property.
     * 
     * @param value
     *     allowed object is
     *     {@link ModelObject }
     *     
     */
    public void setDataset(ModelObject value) {
        this.dataset = value;
    }

    /**
     * Returns true if dataset is set.
     * 
     */
    public boolean isSetDataset() {
        return (this.dataset!= null);
    }

    /**
     * Gets the value of the datasetFileInfos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the datasetFileInfos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDatasetFileInfos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DatasetFileInfo }
     * 
     * 
     */
    public List<DatasetFileInfo> getDatasetFileInfos() {
        // Lazy creation means the getter never returns null. Callers add items directly to the
        // live list.
        if (datasetFileInfos == null) {
            datasetFileInfos = new ArrayList<DatasetFileInfo>();
        }
        return this.datasetFileInfos;
    }

    /**
     * Returns true if datasetFileInfos is set.
     * 
     */
    public boolean isSetDatasetFileInfos() {
        // An empty list counts as not set, the same as null.
        return ((this.datasetFileInfos!= null)&&(!this.datasetFileInfos.isEmpty()));
    }

    public void unsetDatasetFileInfos() {
        this.datasetFileInfos = null;
    }

    /**
     * Gets the value of the createNewVersion property.
     * 
     */
    public boolean isCreateNewVersion() {
        return createNewVersion;
    }

    /**
     * Sets the value of the createNewVersion property.
     * 
     */
    public void setCreateNewVersion(boolean value) {
        this.createNewVersion = value;
    }

    /**
     * Returns true if createNewVersion is set.
     * 
     */
    public boolean isSetCreateNewVersion() {
        // This always returns true because a primitive boolean cannot be absent.
        return true;
    }

}
