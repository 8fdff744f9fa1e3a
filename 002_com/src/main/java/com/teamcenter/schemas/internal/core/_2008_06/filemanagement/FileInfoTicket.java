package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * Links a clientFileId to its ticket; both attributes are required and pass through Adapter1.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileInfoTicket", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class FileInfoTicket implements Serializable {
    @XmlAttribute(name = "clientFileId", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String clientFileId;
    @XmlAttribute(name = "ticket", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String ticket;

    public FileInfoTicket() {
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
     * Get the 'ticket' attribute value.
     *
     */
    public String getTicket() {
        return ticket;
    }

    /**
     * Set a value for the 'ticket' attribute.
     *
     * @param ticket String.
     */
    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * This tests if the 'ticket' attribute of the data is set.
     *
     * @return true if the 'ticket' attribute is present in the data.
     *
     */
    public boolean isSetTicket() {
        // Set means non-null; an empty string still counts as set.
        return ticket != null;
    }
}
