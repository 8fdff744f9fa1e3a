package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * <p>Java class for anonymous complex type.
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"types", "lovs"})
@XmlRootElement(name = "L10NData", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class L10NData implements Serializable {

    // With field access, JAXB binds this list directly, so renaming the field changes nothing on
    // the wire but the element name comes from the field name "types". The list stays null when no
    // element is present.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<TypeL10N> types;
    // Serialized after types because of propOrder; reordering the fields alone does not change
    // element order, but renaming breaks the propOrder entry.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<LovL10N> lovs;
    // An attribute, not an element, so it never appears in propOrder; the adapter converts the
    // string on both marshal and unmarshal.
    @XmlAttribute(name = "Date")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String date;
    // Optional attribute like date; null means the attribute is omitted on output.
    @XmlAttribute(name = "TcVersion")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String tcVersion;

    /**
     * Gets the value of the types property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the types property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTypes().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TypeL10N }
     *
     * @return list of {@link TypeL10N}
     */
    public List<TypeL10N> getTypes() {
        // Lazy creation means calling the getter changes state: isSetTypes stays false until an
        // item is added, because an empty list counts as unset.
        if (types == null) {
            types = new ArrayList<>();
        }
        return this.types;
    }

    /**
     * Returns true if the list 'types' is neither null nor empty
     * @return boolean
     */
    public boolean isSetTypes() {
        // Null and empty are treated the same, so an empty list and an absent element cannot be
        // told apart here.
        if ((this.types != null) && (!this.types.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    // Setting the list to null drops any reference callers still hold; later getTypes calls return
    // a new, separate list.
    public void unsetTypes() {
        this.types = null;
    }

    /**
     * Gets the value of the lovs property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the lovs property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLovs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link LovL10N }
     *
     * @return list of {@link LovL10N}
     */
    public List<LovL10N> getLovs() {
        // Same lazy creation as getTypes; callers add to the returned list since there is no
        // setter.
        if (lovs == null) {
            lovs = new ArrayList<>();
        }
        return this.lovs;
    }

    /**
     * Returns true if the list 'lovs' is neither null nor empty
     * @return boolean
     */
    public boolean isSetLovs() {
        // Returns false for an empty list, so marshalled output of an empty list and a null list
        // is read the same way by this check.
        if ((this.lovs != null) && (!this.lovs.isEmpty())) {
            return true;
        } else {
            return false;
        }
    }

    // Any list obtained earlier from getLovs is detached after this and no longer affects the
    // object.
    public void unsetLovs() {
        this.lovs = null;
    }

    /**
     * Gets the value of the date property.
     *
     * @return String
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     *
     * @param date
     *     allowed object is
     *     String
     */
    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns true if property 'date' value is not null
     * @return boolean
     */
    public boolean isSetDate() {
        if (this.date != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Gets the value of the tcVersion property.
     *
     * @return String
     */
    public String getTcVersion() {
        return tcVersion;
    }

    /**
     * Sets the value of the tcVersion property.
     *
     * @param tcVersion
     *     allowed object is
     *     String
     */
    public void setTcVersion(String tcVersion) {
        this.tcVersion = tcVersion;
    }

    /**
     * Returns true if property 'tcVersion' value is not null
     * @return boolean
     */
    public boolean isSetTcVersion() {
        if (this.tcVersion != null) {
            return true;
        } else {
            return false;
        }
    }

}
