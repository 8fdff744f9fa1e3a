package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder puts files before ServiceData, and ServiceData is required in the response.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        { "files", "serviceData" })
@XmlRootElement(name = "CommitUploadedRegularFilesResponse", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class CommitUploadedRegularFilesResponse implements Serializable {
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<ImanFilesMap> files;
    // Element name and namespace come from the shared base schema, not this file management
    // namespace.
    @XmlElement(name = "ServiceData", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", required = true)
    protected ServiceData serviceData;

    public CommitUploadedRegularFilesResponse() {
    }

    /**
     * Getter for the 'files' element.
     * <p/>
     * To set the property use getFiles().add() method.
     *
     */
    public List<ImanFilesMap> getFiles() {
        // Created lazily and returned by reference; there is no setter, so callers add to it.
        if (files == null) {
            files = new ArrayList<ImanFilesMap>();
        }
        return this.files;
    }

    /**
     * This tests if the 'files' element of the data is set.
     *
     * @return true if the 'files' element is present in the data.
     *
     */
    public boolean isSetFiles() {
        // Null and an empty list both count as unset.
        return files != null && !files.isEmpty();
    }

    /**
     * Unset for the 'files' element of the data.
     *
     */
    public void unsetFiles() {
        this.files = null;
    }

    /**
     * Getter for the 'serviceData' element.
     *
     */
    public ServiceData getServiceData() {
        return serviceData;
    }

    /**
     * Setter for the 'serviceData' element.
     *
     * @param serviceData ServiceData.
     */
    public void setServiceData(ServiceData serviceData) {
        this.serviceData = serviceData;
    }

    /**
     * This tests if the 'serviceData' element of the data is set.
     *
     * @return true if the 'serviceData' element is present in the data.
     *
     */
    public boolean isSetServiceData() {
        // Null means the required ServiceData element is missing.
        return serviceData != null;
    }
}
