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
 * uiValues is written as repeated child elements, while name is written as an attribute.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisplayProperty", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", propOrder = {
    "uiValues"
})
public class DisplayProperty implements Serializable {

    // The adapter is applied to each string in the list, not to the list as a whole.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected List<String> uiValues;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;

    public DisplayProperty() {
        super();
    }

    /**
     * Gets the value of the uiValues property. This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the uiValues property.
     *
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getUiValues().add(newItem);
     * </pre>
     *
     *
     * <p>Objects of the following type(s) are allowed in the list {@link String }
     */
    public List<String> getUiValues() {
        // The list is created lazily and returned live, so changes to it are written out on the
        // next marshal.
        if (uiValues == null) {
            uiValues = new ArrayList<String>();
        }
        return this.uiValues;
    }

    /**
     * Gets the whether uiValues is set.
     * @return true if uiValues is set. otherwise false
     */
    public boolean isSetUiValues() {
        // An empty list counts as unset. For example, after getUiValues() with nothing added, this
        // still returns false.
        if (uiValues != null && !uiValues.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unsets the uiValues.
    */
    public void unsetUiValues() {
        // Clearing the field lets the next get start with a new empty list.
        uiValues = null;
    }

    /**
     * Gets the value of the name property.
     * @return possible object is  {@link String}
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * @param value allowed object is  {@link String}
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the whether name is set.
     * @return true if name is set. otherwise false
     */
    public boolean isSetName() {
        // An empty name still counts as set.
        if (name != null) {
            return true;
        } else {
            return false;
        }
    }
}
