package com.teamcenter.schemas.internal.core._2008_06.filemanagement;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.w3._2001.xmlschema.Adapter1;

/**
 * <p>Java class anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="cleanupInfo" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "cleanupInfo"
})
@XmlRootElement(name = "UpdateImanFileCommitsInput", namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public class UpdateImanFileCommitsInput implements Serializable
{

    // The adapter applies to each string in the list, not to the list itself.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected List<String> cleanupInfo;

    /**
     * Gets the value of the cleanupInfo property.
     * 
     */
    public List<String> getCleanupInfo()
    {
        // Created on first call so entries are added through the returned list.
        if (cleanupInfo == null)
        {
            cleanupInfo = new ArrayList<String>();
        }
        return this.cleanupInfo;
    }

    /**
     * Returns true if cleanupInfo has been set, false otherwise
     */
    public boolean isSetCleanupInfo()
    {
        // False for an empty list, so an empty list and a missing one are treated the same.
        if ((cleanupInfo != null) && (!cleanupInfo.isEmpty()))
        {
            return true;
        } else
        {
            return false;
        }
    }

    // Later getter calls return a fresh list, detached from any list taken earlier.
    public void unsetCleanupInfo()
    {
        cleanupInfo = null;
    }
}
