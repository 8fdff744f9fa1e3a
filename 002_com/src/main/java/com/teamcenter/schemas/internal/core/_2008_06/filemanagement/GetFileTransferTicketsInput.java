package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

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
 * The single list element is optional; an empty list writes no imanFiles elements.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        { "imanFiles" })
@XmlRootElement(name = "GetFileTransferTicketsInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class GetFileTransferTicketsInput implements Serializable {
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<ModelObject> imanFiles;

    public GetFileTransferTicketsInput() {
    }

    /**
     * Getter for the 'imanFiles' element.
     * <p/>
     * To set the property use getImanFiles().add() method.
     *
     */
    public List<ModelObject> getImanFiles() {
        // Created lazily and returned by reference; there is no setter, so callers add to it.
        if (imanFiles == null) {
            imanFiles = new ArrayList<ModelObject>();
        }
        return this.imanFiles;
    }

    /**
     * This tests if the 'imanFiles' element of the data is set.
     *
     * @return true if the 'imanFiles' element is present in the data.
     *
     */
    public boolean isSetImanFiles() {
        // Null and an empty list both count as unset.
        return imanFiles != null && !imanFiles.isEmpty();
    }

    /**
     * Unset for the 'imanFiles' element of the data.
     *
     */
    public void unsetImanFiles() {
        // Dropping the list makes the next getter call return a new empty one.
        this.imanFiles = null;
    }
}
