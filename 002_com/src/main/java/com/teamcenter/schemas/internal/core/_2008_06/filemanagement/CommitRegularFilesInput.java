package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        { "inputs" })
@XmlRootElement(name = "CommitRegularFilesInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class CommitRegularFilesInput implements Serializable {
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<CommitUploadedRegularFilesInput> inputs;

    public CommitRegularFilesInput() {
    }

    /**
     * Getter for the 'inputs' element.
     * <p/>
     * To set the property use getInputs().add() method.
     *
     */
    public List<CommitUploadedRegularFilesInput> getInputs() {
        // Created lazily and returned by reference; there is no setter, so callers add to this
        // list.
        if (inputs == null) {
            inputs = new ArrayList<CommitUploadedRegularFilesInput>();
        }
        return this.inputs;
    }

    /**
     * This tests if the 'inputs' element of the data is set.
     *
     * @return true if the 'inputs' element is present in the data.
     *
     */
    public boolean isSetInputs() {
        // Null and an empty list both count as unset, so calling getInputs() alone does not make
        // it set.
        return inputs != null && !inputs.isEmpty();
    }

    /**
     * Unset for the 'inputs' element of the data.
     *
     */
    public void unsetInputs() {
        // Dropping the list makes the next getInputs() return a new empty one.
        this.inputs = null;
    }
}
