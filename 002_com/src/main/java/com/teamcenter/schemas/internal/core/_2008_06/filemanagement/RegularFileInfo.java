package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * <p>Java class for RegularFileInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="RegularFileInfo">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="fileName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="isText" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegularFileInfo", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class RegularFileInfo implements Serializable
{

    /**
     * Marshalled as an attribute through Adapter1, and required by the schema.
     */
    @XmlAttribute(name = "fileName", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String fileName;
    /**
     * A primitive defaults to false, so an unset value cannot be told apart from an explicit
     * false.
     */
    @XmlAttribute(name = "isText", required = true)
    protected boolean isText;

    /**
     * Gets the value of the fileName property.
     * 
     */
    public String getFileName()
    {
        return fileName;
    }

    /**
     * Sets the value of the fileName property.
     * 
     */
    public void setFileName(String value)
    {
        this.fileName = value;
    }

    /**
     * Returns true if fileName has been set, false otherwise
     */
    public boolean isSetFileName()
    {
        if (fileName != null)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Gets the value of the isText property.
     * 
     */
    public boolean isIsText()
    {
        // The JAXB bean convention for a boolean named isText yields the doubled "isIs" getter
        // name.
        return isText;
    }

    /**
     * Sets the value of the isText property.
     * 
     */
    public void setIsText(boolean value)
    {
        this.isText = value;
    }

    /**
     * Returns true if isText has been set, false otherwise
     */
    public boolean isSetIsText()
    {
        // Always true, because a primitive boolean holds a value and cannot be null.
        return true;
    }
}
