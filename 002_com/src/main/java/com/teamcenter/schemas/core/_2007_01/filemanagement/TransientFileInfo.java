/*
 * Models the TransientFileInfo XML type, whose three values are all written as attributes: a file
 * name and two flags. Field access lets JAXB set the fields directly, and the string passes
 * through Adapter1 on the way in and out.
 */
package com.teamcenter.schemas.core._2007_01.filemanagement;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TransientFileInfo", namespace = "http://teamcenter.com/Schemas/Core/2007-01/FileManagement")
public class TransientFileInfo implements Serializable {

    @XmlAttribute(name = "fileName", required = true)
    @XmlJavaTypeAdapter(Adapter1.class)
    protected String fileName;
    /**
     * Primitive booleans start false and can never be absent, so an unmarshalled element without
     * this attribute reads as false.
     */
    @XmlAttribute(name = "isBinary", required = true)
    protected boolean isBinary;
    @XmlAttribute(name = "deleteFlag", required = true)
    protected boolean deleteFlag;

    public TransientFileInfo() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        fileName = value;
    }

    public boolean isSetFileName() {
        return fileName != null;
    }

    public boolean isIsBinary() {
        return isBinary;
    }

    public void setIsBinary(boolean value) {
        isBinary = value;
    }

    /**
     * Returns true unconditionally because a primitive always holds a value; the same holds for
     * isSetDeleteFlag.
     */
    public boolean isSetIsBinary() {
        return true;
    }

    public boolean isDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(boolean value) {
        deleteFlag = value;
    }

    public boolean isSetDeleteFlag() {
        return true;
    }
}
