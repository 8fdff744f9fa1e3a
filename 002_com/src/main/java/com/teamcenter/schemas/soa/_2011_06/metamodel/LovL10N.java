package com.teamcenter.schemas.soa._2011_06.metamodel;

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
 * <p>Java class for LovL10N complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LovL10N", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", propOrder = {"values"})
public class LovL10N implements Serializable {

    // The only child element; the attributes below are not part of propOrder.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<LovValueL10N> values;
    // Required in the schema, yet setUid accepts null and isSetUid reports it.
    @XmlAttribute(name = "uid", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uid;
    // Optional attribute; null omits it when marshalling.
    @XmlAttribute(name = "uiName")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uiName;
    @XmlAttribute(name = "uiDescription")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uiDescription;

    /**
     * Gets the value of the values property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the values property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getValues().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LovValueL10N }
     *
     * @return list of {@link LovValueL10N}
     */
    public List<LovValueL10N> getValues() {
        // The getter creates the list on first call, so getting it alone does not make isSetValues
        // true.
        if (values == null) {
            values = new ArrayList<>();
        }
        return this.values;
    }

    /**
     * Returns true if the list 'values' is neither null nor empty
     * @return boolean
     */
    public boolean isSetValues() {
        // Empty lists count as unset, the same as null.
        if ((this.values != null) && (!this.values.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    // A list already returned by getValues is no longer attached after this.
    public void unsetValues() {
        this.values = null;
    }

    /**
     * Gets the value of the uid property.
     *
     * @return String
     */
    public String getUid() {
        return uid;
    }

    /**
     * Sets the value of the uid property.
     *
     * @param uid
     *     allowed object is
     *     String
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Returns true if property 'uid' value is not null
     * @return boolean
     */
    public boolean isSetUid() {
        // An empty string still counts as set; only null is unset.
        if (this.uid != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the uiName property.
     *
     * @return String
     */
    public String getUiName() {
        return uiName;
    }

    /**
     * Sets the value of the uiName property.
     *
     * @param uiName
     *     allowed object is
     *     String
     */
    public void setUiName(String uiName) {
        this.uiName = uiName;
    }

    /**
     * Returns true if property 'uiName' value is not null
     * @return boolean
     */
    public boolean isSetUiName() {
        if (this.uiName != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the uiDescription property.
     *
     * @return String
     */
    public String getUiDescription() {
        return uiDescription;
    }

    /**
     * Sets the value of the uiDescription property.
     *
     * @param uiDescription
     *     allowed object is
     *     String
     */
    public void setUiDescription(String uiDescription) {
        this.uiDescription = uiDescription;
    }

    /**
     * Returns true if property 'uiDescription' value is not null
     * @return boolean
     */
    public boolean isSetUiDescription() {
        if (this.uiDescription != null) {
            return true;
        } else {
            return false;
        }
    }

}
