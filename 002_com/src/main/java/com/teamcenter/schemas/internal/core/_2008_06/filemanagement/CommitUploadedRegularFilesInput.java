package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * Named type used only as a list element; all three attributes are required and pass through
 * Adapter1.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CommitUploadedRegularFilesInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class CommitUploadedRegularFilesInput implements Serializable {
    @XmlAttribute(name = "fileName", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String fileName;
    @XmlAttribute(name = "fileTicket", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String fileTicket;
    @XmlAttribute(name = "clientId", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String clientId;

    public CommitUploadedRegularFilesInput() {
    }

    /**
     * Get the 'fileName' attribute value.
     *
     */
    public String getFileName() {
        return fileName;
    }

    /**
     * Set a value for the 'fileName' attribute.
     *
     * @param fileName String.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * This tests if the 'fileName' attribute of the data is set.
     *
     * @return true if the 'fileName' attribute is present in the data.
     *
     */
    public boolean isSetFileName() {
        // Set means non-null; an empty string still counts as set.
        return fileName != null;
    }

    /**
     * Get the 'fileTicket' attribute value.
     *
     */
    public String getFileTicket() {
        return fileTicket;
    }

    /**
     * Set a value for the 'fileTicket' attribute.
     *
     * @param fileTicket String.
     */
    public void setFileTicket(String fileTicket) {
        this.fileTicket = fileTicket;
    }

    /**
     * This tests if the 'fileTicket' attribute of the data is set.
     *
     * @return true if the 'fileTicket' attribute is present in the data.
     *
     */
    public boolean isSetFileTicket() {
        // Set means non-null; an empty string still counts as set.
        return fileTicket != null;
    }

    /**
     * Get the 'clientId' attribute value.
     *
     */
    public String getClientId() {
        return clientId;
    }

    /**
     * Set a value for the 'clientId' attribute.
     *
     * @param clientId String.
     */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    /**
     * This tests if the 'clientId' attribute of the data is set.
     *
     * @return true if the 'clientId' attribute is present in the data.
     *
     */
    public boolean isSetClientId() {
        // Set means non-null; an empty string still counts as set.
        return clientId != null;
    }
}
