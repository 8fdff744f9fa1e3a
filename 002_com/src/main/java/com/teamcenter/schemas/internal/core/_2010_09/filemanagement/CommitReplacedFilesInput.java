package com.teamcenter.schemas.internal.core._2010_09.filemanagement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder fixes the output order, with commitInfos written before flags. The two lists are
 * separate, and nothing in the code ties their lengths or positions together.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "commitInfos",
    "flags"
})
@XmlRootElement(name = "CommitReplacedFilesInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2010-09/FileManagement")
public class CommitReplacedFilesInput implements Serializable {

    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2010-09/FileManagement")
    protected List<CommitReplacedFileInfo> commitInfos;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2010-09/FileManagement", type = Boolean.class)
    protected List<Boolean> flags;

    /**
     * Gets the value of the commitInfos property.
     * @return possible object is  {@link CommitReplacedFileInfo}
     */
    public List<CommitReplacedFileInfo> getCommitInfos() {
        // The list is created lazily, so this getter never returns null. Callers add to the live
        // list directly, since there is no setter.
        if (commitInfos == null) {
            commitInfos = new ArrayList<CommitReplacedFileInfo>();
        }
        return this.commitInfos;
    }

    /**
     * Gets the whether commitInfos is set.
     * @return true if commitInfos is set. otherwise false
     */
    public boolean isSetCommitInfos() {
        // An empty list counts as unset, so calling the getter alone does not make isSet return
        // true.
        if (commitInfos != null && !commitInfos.isEmpty()) {
            return true;
        } else {
            return false;
        }
    } 

    /**
    * Unsets the commitInfos.
    */
    public void unsetCommitInfos() {
        // After this, the next get creates a fresh empty list.
        commitInfos = null;
    }

    /**
     * Gets the value of the flags property.
     * @return possible object is  {@link Boolean}
     */
    public List<Boolean> getFlags() {
        // Elements of this list are Boolean, so a null entry is possible.
        if (flags == null) {
            flags = new ArrayList<Boolean>();
        }
        return this.flags;
    }

    /**
     * Gets the whether flags is set.
     * @return true if flags is set. otherwise false
     */
    public boolean isSetFlags() {
        // As with commitInfos, an empty list is reported as not set.
        if (flags != null && !flags.isEmpty()) {
            return true;
        } else {
            return false;
        }
    } 

    /**
    * Unsets the flags.
    */
    public void unsetFlags() {
        flags = null;
    }

}
