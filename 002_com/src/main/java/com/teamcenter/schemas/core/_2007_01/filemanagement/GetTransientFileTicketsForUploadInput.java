/*
 * Models the root XML element of a request that carries zero or more TransientFileInfo entries in
 * one list. Field access means JAXB reads and writes the list field directly, so the field's null
 * or empty state, not the accessors, decides what appears in the XML.
 */
package com.teamcenter.schemas.core._2007_01.filemanagement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "transientFileInfos" })
@XmlRootElement(name = "GetTransientFileTicketsForUploadInput", namespace = "http://teamcenter.com/Schemas/Core/2007-01/FileManagement")
public class GetTransientFileTicketsForUploadInput implements Serializable {

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2007-01/FileManagement")
    protected List<TransientFileInfo> transientFileInfos;

    public GetTransientFileTicketsForUploadInput() {
    }

    // Lazily creates the list and returns it live, so callers fill the request by adding to it; no
    // setter exists.
    public List<TransientFileInfo> getTransientFileInfos() {
        if (transientFileInfos == null)
            transientFileInfos = new ArrayList<TransientFileInfo>();
        return transientFileInfos;
    }

    public boolean isSetTransientFileInfos() {
        if (transientFileInfos == null || transientFileInfos.isEmpty())
            return false;
        return true;
    }

    public void unsetTransientFileInfos() {
        transientFileInfos = null;
    }
}
