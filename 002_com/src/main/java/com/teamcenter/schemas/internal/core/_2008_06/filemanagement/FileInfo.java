package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * All four attributes are required; the three strings pass through Adapter1.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileInfo", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class FileInfo implements Serializable {
    @XmlAttribute(name = "clientFileId", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String clientFileId;
    @XmlAttribute(name = "refName", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String refName;
    /**
     * A primitive boolean, so it is always written out and defaults to false.
     */
    @XmlAttribute(name = "isText", required = true)
    protected boolean isText;
    @XmlAttribute(name = "fileName", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String fileName;

    public FileInfo() {
    }

    /**
     * Get the 'clientFileId' attribute value.
     *
     */
    public String getClientFileId() {
        return clientFileId;
    }

    /**
     * Set a value for the 'clientFileId' attribute.
     *
     * @param clientFileId String.
     */
    public void setClientFileId(String clientFileId) {
        this.clientFileId = clientFileId;
    }

    /**
     * This tests if the 'clientFileId' attribute of the data is set.
     *
     * @return true if the 'clientFileId' attribute is present in the data.
     *
     */
    public boolean isSetClientFileId() {
        // Set means non-null; an empty string still counts as set.
        return clientFileId != null;
    }

    /**
     * Get the 'refName' attribute value.
     *
     */
    public String getRefName() {
        return refName;
    }

    /**
     * Set a value for the 'refName' attribute.
     *
     * @param refName String.
     */
    public void setRefName(String refName) {
        this.refName = refName;
    }

    /**
     * This tests if the 'refName' attribute of the data is set.
     *
     * @return true if the 'refName' attribute is present in the data.
     *
     */
    public boolean isSetRefName() {
        // Set means non-null; an empty string still counts as set.
        return refName != null;
    }

    /**
     * Get the 'isText' attribute value.
     *
     */
    public boolean isIsText() {
        // The getter is named isIsText because the attribute itself is named isText.
        return isText;
    }

    /**
     * Set a value for the 'isText' attribute.
     *
     * @param isText boolean.
     */
    public void setIsText(boolean isText) {
        this.isText = isText;
    }

    /**
     * This tests if the 'isText' attribute of the data is set.
     *
     * @return true if the 'isText' attribute is present in the data.
     *
     */
    public boolean isSetIsText() {
        // Always true, since a primitive cannot be absent; an unset value is false.
        return true;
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
}
