package com.teamcenter.schemas.core._2011_06.session;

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
 * Root element whose only content is a repeated typeNames string element in the Session namespace.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "typeNames"
})
@XmlRootElement(name = "GetTypeDescriptionsInput", namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
public class GetTypeDescriptionsInput
    implements Serializable
{

    // Adapter1 is applied to each String in the list, both when marshalling and when
    // unmarshalling.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected List<String> typeNames;

    /**
     * Gets the value of the typeNames property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the typeNames property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTypeNames().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getTypeNames() {
        // Never returns null. Reading the list from a fresh object creates it as an empty list.
        if (typeNames == null) {
            typeNames = new ArrayList<String>();
        }
        return this.typeNames;
    }

    // True only when the list holds at least one name. Null and empty lists both give false.
    public boolean isSetTypeNames() {
        return ((this.typeNames!= null)&&(!this.typeNames.isEmpty()));
    }

    // Drops the current list. Earlier references to it no longer feed into this object.
    public void unsetTypeNames() {
        this.typeNames = null;
    }

}
