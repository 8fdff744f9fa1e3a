package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Wraps write ticket requests in one list element; an empty list writes none.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder =
        { "inputs" })
@XmlRootElement(name = "GetRegularFileTicketsForUploadInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class GetRegularFileTicketsForUploadInput implements Serializable {
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<GetRegularFileWriteTicketsInput> inputs;

    public GetRegularFileTicketsForUploadInput() {
    }

    /**
     * Getter for the 'inputs' element.
     * <p/>
     * To set the property use getInputs().add() method.
     *
     */
    public List<GetRegularFileWriteTicketsInput> getInputs() {
        // Created lazily and returned by reference; there is no setter, so callers add to it.
        if (inputs == null) {
            inputs = new ArrayList<GetRegularFileWriteTicketsInput>();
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
        // Null and an empty list both count as unset.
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
