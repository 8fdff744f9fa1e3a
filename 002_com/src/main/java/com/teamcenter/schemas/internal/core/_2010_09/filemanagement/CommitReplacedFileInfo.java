package com.teamcenter.schemas.internal.core._2010_09.filemanagement;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * Element and attribute names and the namespace must match the schema exactly. propOrder covers
 * only the one child element; the two strings travel as attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommitReplacedFileInfo", namespace = "http://teamcenter.com/Schemas/Internal/Core/2010-09/FileManagement", propOrder = {
    "imanFile"
})
public class CommitReplacedFileInfo implements Serializable {

    // The imanFile element is required, and a null value is left out of the output rather than
    // rejected.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2010-09/FileManagement", required = true)
    protected ModelObject imanFile;
    // Both attributes are required by the schema. Adapter1 converts each string when it is
    // marshalled and unmarshalled.
    @XmlAttribute(name = "replaceFileTicket", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String replaceFileTicket;
    @XmlAttribute(name = "newOriginalFileName", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String newOriginalFileName;

    /**
     * Gets the value of the imanFile property.
     * @return possible object is  {@link ModelObject}
     */
    public ModelObject getImanFile() {
        return imanFile;
    }

    /**
     * Sets the value of the imanFile property.
     * @param value allowed object is  {@link ModelObject }
     */
    public void setImanFile(ModelObject value) {
        this.imanFile = value;
    }

    /**
     * Gets the whether imanFile is set.
     * @return true if imanFile is set. otherwise false
     */
    public boolean isSetImanFile() {
        // Only a null imanFile counts as unset.
        if (imanFile != null) {
            return true;
        } else {
            return false;
        }
    } 

    /**
     * Gets the value of the replaceFileTicket property.
     * @return possible object is  {@link String}
     */
    public String getReplaceFileTicket() {
        return replaceFileTicket;
    }

    /**
     * Sets the value of the replaceFileTicket property.
     * @param value allowed object is  {@link String}
     */
    public void setReplaceFileTicket(String value) {
        this.replaceFileTicket = value;
    }

    /**
     * Gets the whether replaceFileTicket is set.
     * @return true if replaceFileTicket is set. otherwise false
     */
    public boolean isSetReplaceFileTicket() {
        // An empty ticket still counts as set, because only null is treated as absent.
        if (replaceFileTicket != null) {
            return true;
        } else {
            return false;
        }
    } 

    /**
     * Gets the value of the newOriginalFileName property.
     * @return possible object is  {@link String }
     */
    public String getNewOriginalFileName() {
        return newOriginalFileName;
    }

    /**
     * Sets the value of the newOriginalFileName property.
     * @param value allowed object is  {@link String }
     */
    public void setNewOriginalFileName(String value) {
        this.newOriginalFileName = value;
    }

    /**
     * Gets the whether newOriginalFileName is set.
     * @return true if newOriginalFileName is set. otherwise false
     */
    public boolean isSetNewOriginalFileName() {
        if (newOriginalFileName != null) {
            return true;
        } else {
            return false;
        }
    } 

}
