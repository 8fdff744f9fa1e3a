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
 * Input for <TT>commitDatasetFiles</TT> operation.
 * 
 * 
 * <p>Java class for CommitDatasetFileInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="CommitDatasetFileInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://teamcenter.com/Schemas/Core/2006-03/FileManagement}dataset"/>
 *         &lt;element ref="{http://teamcenter.com/Schemas/Core/2006-03/FileManagement}datasetFileTicketInfos" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "CommitDatasetFileInfo", namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement", propOrder = {
    "dataset",
    "datasetFileTicketInfos"
})
public class CommitDatasetFileInfo
    implements Serializable
{

    // The dataset is required by the schema, yet nothing here rejects null. A missing value only
    // fails when the schema is validated.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement", required = true)
    protected ModelObject dataset;
    // Only the list reference is stored here. It stays null until the getter first runs or until
    // unmarshalling fills it.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement")
    protected List<DatasetFileTicketInfo> datasetFileTicketInfos;
    // Because this is a primitive, an unset attribute reads as false and is still written out.
    // That is why isSetCreateNewVersion always reports true.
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
     * Gets the value of the datasetFileTicketInfos property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the datasetFileTicketInfos property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDatasetFileTicketInfos().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DatasetFileTicketInfo }
     * 
     * 
     */
    public List<DatasetFileTicketInfo> getDatasetFileTicketInfos() {
        // The list is created lazily, so callers never receive null. Calling the getter alone
        // still leaves isSet reporting false while the list is empty.
        if (datasetFileTicketInfos == null) {
            datasetFileTicketInfos = new ArrayList<DatasetFileTicketInfo>();
        }
        return this.datasetFileTicketInfos;
    }

    /**
     * Returns true if datasetFileTicketInfos is set.
     * 
     */
    public boolean isSetDatasetFileTicketInfos() {
        // An empty list counts as not set, the same as null, so clearing the list and calling
        // unset look alike to callers.
        return ((this.datasetFileTicketInfos!= null)&&(!this.datasetFileTicketInfos.isEmpty()));
    }

    // Drops the list reference. References obtained earlier from the getter keep their items but
    // no longer feed into this object.
    public void unsetDatasetFileTicketInfos() {
        this.datasetFileTicketInfos = null;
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
        // A primitive boolean cannot be absent, so this always reports true, even when the value
        // was never assigned.
        return true;
    }

}
