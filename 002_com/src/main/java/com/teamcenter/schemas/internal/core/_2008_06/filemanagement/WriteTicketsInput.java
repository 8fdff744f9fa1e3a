package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * <p>Java class for WriteTicketsInput complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="WriteTicketsInput">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fileInfos" type="{http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement}FileInfo" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="clientId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="datasetTypeName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="version" use="required" type="{http://www.w3.org/2001/XMLSchema}integer" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "WriteTicketsInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement", propOrder = {
    "fileInfos"
})
public class WriteTicketsInput implements Serializable
{

    // Only fileInfos is a child element; the other three fields are attributes, so propOrder lists
    // this field alone.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    protected List<FileInfo> fileInfos;
    // Required by the schema but not checked here; it is null until set or unmarshalled.
    @XmlAttribute(name = "clientId", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String clientId;
    // Marshalled through Adapter1 like the other string attributes, and required by the schema.
    @XmlAttribute(name = "datasetTypeName", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String datasetTypeName;
    // Declared as an unbounded xs:integer, so BigInteger keeps any size without overflow; there is
    // no adapter, and it is null until set.
    @XmlAttribute(name = "version", required = true)
    protected BigInteger version;

    /**
     * Gets the value of the fileInfos property.
     * 
     */
    public List<FileInfo> getFileInfos()
    {
        // Created lazily; callers add FileInfo items to the returned list.
        if (fileInfos == null)
        {
            fileInfos = new ArrayList<FileInfo>();
        }
        return this.fileInfos;
    }

    /**
     * Returns true if fileInfos has been set, false otherwise
     */
    public boolean isSetFileInfos()
    {
        // An empty list reports false, the same as null.
        if ((fileInfos != null) && (!fileInfos.isEmpty()))
        {
            return true;
        } else
        {
            return false;
        }
    }

    // Earlier references to the list are detached after this call.
    public void unsetFileInfos()
    {
        fileInfos = null;
    }

    /**
     * Gets the value of the clientId property.
     * 
     */
    public String getClientId()
    {
        return clientId;
    }

    /**
     * Sets the value of the clientId property.
     * 
     */
    public void setClientId(String value)
    {
        this.clientId = value;
    }

    /**
     * Returns true if clientId has been set, false otherwise
     */
    public boolean isSetClientId()
    {
        if (clientId != null)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Gets the value of the datasetTypeName property.
     * 
     */
    public String getDatasetTypeName()
    {
        return datasetTypeName;
    }

    /**
     * Sets the value of the datasetTypeName property.
     * 
     */
    public void setDatasetTypeName(String value)
    {
        this.datasetTypeName = value;
    }

    /**
     * Returns true if datasetTypeName has been set, false otherwise
     */
    public boolean isSetDatasetTypeName()
    {
        if (datasetTypeName != null)
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Gets the value of the version property.
     * 
     */
    public BigInteger getVersion()
    {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     */
    public void setVersion(BigInteger value)
    {
        this.version = value;
    }

    /**
     * Returns true if version has been set, false otherwise
     */
    public boolean isSetVersion()
    {
        // BigInteger zero counts as set; only null counts as unset.
        if (version != null)
        {
            return true;
        } else
        {
            return false;
        }
    }
}
