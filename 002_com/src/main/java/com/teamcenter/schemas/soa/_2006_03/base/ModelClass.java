package com.teamcenter.schemas.soa._2006_03.base;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * The attributes list is written as child elements in propOrder, and name and parentClassName are
 * written as attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelClass", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", propOrder = {
    "attributes"
})
public class ModelClass implements Serializable {

    // Each entry is an Attrib element in the base namespace.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<Attrib> attributes;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    // parentClassName is optional and is null when the class has no parent attribute in the XML.
    @XmlAttribute(name = "parentClassName")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String parentClassName;

    /**
     * Gets the value of the attributes property. This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the attributes property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getAttributes().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link Attrib }
     */
    public List<Attrib> getAttributes() {
        // The list is created lazily and returned live, with no setter, so callers add to it
        // directly.
        if (attributes == null) {
            attributes = new ArrayList<Attrib>();
        }
        return this.attributes;
    }

    /**
     * Gets the whether attributes is set.
     * @return true if attributes is set. otherwise false
     */
    public boolean isSetAttributes() {
        // An empty attribute list is reported as not set.
        if (attributes != null && !attributes.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unsets the attributes.
    */
    public void unsetAttributes() {
    	// The next getAttributes call then creates a fresh empty list.
    	attributes = null;
    }

    /**
     * Gets the value of the name property.
     * @return possible object is  {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * @param value allowed object is  {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the whether name is set.
     * @return true if name is set. otherwise false
     */
    public boolean isSetName() {
        if (name != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the parentClassName property.
     * @return possible object is  {@link String }
     */
    public String getParentClassName() {
        return parentClassName;
    }

    /**
     * Sets the value of the parentClassName property.
     * @param value allowed object is  {@link String }
     */
    public void setParentClassName(String value) {
        this.parentClassName = value;
    }

    // This is true only when parentClassName is not null; an empty string still counts as set.
    public boolean isSetParentClassName() {
        if (parentClassName != null) {
            return true;
        } else {
            return false;
        }
    }

}
