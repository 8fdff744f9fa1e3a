package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB binds this class through its fields, so the annotations on each field set the XML shape and
 * the getters and setters are not consulted. The propOrder fixes the order of child elements on
 * output, and a renamed field must be renamed here as well.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelType", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", propOrder = {
    "propertyDescriptors",
    "constants",
    "revNameRules",
    "children"
})
@XmlSeeAlso({
    // Lets the same context read and write DatasetType elements wherever a ModelType is expected,
    // so subclass instances keep their extra data.
    DatasetType.class
})
public class ModelType
    implements Serializable
{

    // The element lists stay null until first touched. JAXB fills them through the field, and a
    // null list and an empty list both write no elements.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<PropertyDescriptor> propertyDescriptors;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<Constant> constants;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<RevNameRule> revNameRules;
    // Every child string goes through SoaStringConverter on the way in and out, so the values held
    // here are already converted.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected List<String> children;
    // Attributes marked required are enforced only by schema validation when one is configured.
    // Without it, a missing attribute leaves the field null.
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    @XmlAttribute(name = "uid", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uid;
    @XmlAttribute(name = "typeUid", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String typeUid;
    @XmlAttribute(name = "className", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String className;
    @XmlAttribute(name = "parentTypeName", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String parentTypeName;
    // Optional attributes stay null when absent, and their isSet methods report that state.
    @XmlAttribute(name = "typeHierarchy")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String typeHierarchy;
    @XmlAttribute(name = "displayName")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String displayName;
    @XmlAttribute(name = "owningType")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String owningType;
    // Kept as a Boolean so that "absent" can be told apart from false. The unset methods rely on
    // that difference.
    @XmlAttribute(name = "primary")
    protected Boolean primary;
    // The leading underscore is needed because abstract is a Java keyword. The XML name is still
    // "abstract".
    @XmlAttribute(name = "abstract")
    protected Boolean _abstract;

    /**
     * Gets the value of the propertyDescriptors property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the propertyDescriptors property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPropertyDescriptors().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PropertyDescriptor }
     * 
     * 
     * @return
     *     The value of the propertyDescriptors property.
     */
    public List<PropertyDescriptor> getPropertyDescriptors() {
        // Creating the list here means a caller never gets null back. It also means that calling
        // the getter marks the list as present even when nothing is added.
        if (propertyDescriptors == null) {
            propertyDescriptors = new ArrayList<PropertyDescriptor>();
        }
        return this.propertyDescriptors;
    }

    /**
     * Returns true if propertyDescriptors is not null and not zero length.
     *
     */
    public boolean isSetPropertyDescriptors() {
        // An empty list counts as not set, matching marshalling, which writes no elements for it.
        return ((this.propertyDescriptors!= null)&&(!this.propertyDescriptors.isEmpty()));
    }

    /**
     * Unsets the propertyDescriptors by setting it to null.
     */

    public void unsetPropertyDescriptors() {
        // Setting the field to null drops the list. A list returned earlier by the getter is no
        // longer attached to this object.
        this.propertyDescriptors = null;
    }

    /**
     * Gets the value of the constants property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the constants property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getConstants().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Constant }
     * 
     * 
     * @return
     *     The value of the constants property.
     */
    public List<Constant> getConstants() {
        // Created lazily on first access, like the other lists, so repeated calls return the same
        // instance.
        if (constants == null) {
            constants = new ArrayList<Constant>();
        }
        return this.constants;
    }

    /**
     * Returns true if constants is not null and not zero length.
     *
     */
    public boolean isSetConstants() {
        // Reports false for both null and empty, so it cannot tell whether the getter was ever
        // called.
        return ((this.constants!= null)&&(!this.constants.isEmpty()));
    }

    /**
     * Unsets the constants by setting it to null.
     */

    public void unsetConstants() {
        // Later getter calls start from a fresh, empty list.
        this.constants = null;
    }

    /**
     * Gets the value of the revNameRules property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the revNameRules property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRevNameRules().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RevNameRule }
     * 
     * 
     * @return
     *     The value of the revNameRules property.
     */
    public List<RevNameRule> getRevNameRules() {
        // Lazy creation; additions made to the returned list are written out on the next marshal.
        if (revNameRules == null) {
            revNameRules = new ArrayList<RevNameRule>();
        }
        return this.revNameRules;
    }

    /**
     * Returns true if revNameRules is not null and not zero length.
     *
     */
    public boolean isSetRevNameRules() {
        // Returns true only when there is at least one rule to write.
        return ((this.revNameRules!= null)&&(!this.revNameRules.isEmpty()));
    }

    /**
     * Unsets the revNameRules by setting it to null.
     */

    public void unsetRevNameRules() {
        // Lists obtained before this call keep their contents but are detached from this object.
        this.revNameRules = null;
    }

    /**
     * Gets the value of the children property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the children property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getChildren().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return
     *     The value of the children property.
     */
    public List<String> getChildren() {
        // Strings added here are passed through SoaStringConverter only when marshalled, not when
        // they are added.
        if (children == null) {
            children = new ArrayList<String>();
        }
        return this.children;
    }

    /**
     * Returns true if children is not null and not zero length.
     *
     */
    public boolean isSetChildren() {
        // Returns true only for a non-null, non-empty list.
        return ((this.children!= null)&&(!this.children.isEmpty()));
    }

    /**
     * Unsets the children by setting it to null.
     */

    public void unsetChildren() {
        // Clears the reference so that no children elements are written.
        this.children = null;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Returns true if name is not null.
     *
     */
    public boolean isSetName() {
        // An empty string counts as set; only null counts as absent.
        return (this.name!= null);
    }

    /**
     * Gets the value of the uid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getUid() {
        // Returned as held, after conversion by SoaStringConverter during unmarshalling.
        return uid;
    }

    /**
     * Sets the value of the uid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUid(String value) {
        this.uid = value;
    }

    /**
     * Returns true if uid is not null.
     *
     */
    public boolean isSetUid() {
        // Only null counts as unset, so an empty uid still reports true.
        return (this.uid!= null);
    }

    /**
     * Gets the value of the typeUid property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getTypeUid() {
        return typeUid;
    }

    /**
     * Sets the value of the typeUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeUid(String value) {
        // Storing null makes the attribute absent on output, even though it is declared required.
        this.typeUid = value;
    }

    /**
     * Returns true if typeUid is not null.
     *
     */
    public boolean isSetTypeUid() {
        return (this.typeUid!= null);
    }

    /**
     * Gets the value of the className property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getClassName() {
        return className;
    }

    /**
     * Sets the value of the className property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClassName(String value) {
        this.className = value;
    }

    /**
     * Returns true if className is not null.
     *
     */
    public boolean isSetClassName() {
        // Reports on the Java field only; no schema check is made here.
        return (this.className!= null);
    }

    /**
     * Gets the value of the parentTypeName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getParentTypeName() {
        return parentTypeName;
    }

    /**
     * Sets the value of the parentTypeName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setParentTypeName(String value) {
        this.parentTypeName = value;
    }

    /**
     * Returns true if parentTypeName is not null.
     *
     */
    public boolean isSetParentTypeName() {
        // Reports on the Java field only; null means the attribute was absent or cleared.
        return (this.parentTypeName!= null);
    }

    /**
     * Gets the value of the typeHierarchy property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getTypeHierarchy() {
        return typeHierarchy;
    }

    /**
     * Sets the value of the typeHierarchy property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTypeHierarchy(String value) {
        this.typeHierarchy = value;
    }

    /**
     * Returns true if typeHierarchy is not null.
     *
     */
    public boolean isSetTypeHierarchy() {
        // An optional attribute, so false is a normal result here.
        return (this.typeHierarchy!= null);
    }

    /**
     * Gets the value of the displayName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getDisplayName() {
        return displayName;
    }

    /**
     * Sets the value of the displayName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Returns true if displayName is not null.
     *
     */
    public boolean isSetDisplayName() {
        // An optional attribute; this checks for null only.
        return (this.displayName!= null);
    }

    /**
     * Gets the value of the owningType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getOwningType() {
        return owningType;
    }

    /**
     * Sets the value of the owningType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOwningType(String value) {
        this.owningType = value;
    }

    /**
     * Returns true if owningType is not null.
     *
     */
    public boolean isSetOwningType() {
        // An optional attribute; this checks for null only.
        return (this.owningType!= null);
    }

    /**
     * Gets the value of the primary property.
     * 
     * @return
     *     the value of the primary property
     *     
     */
    public  boolean isPrimary() {
            // When isSetPrimary() returns false the field is null, and false is returned.
            if (primary == null) {
                return false;
            }
            return primary;
    }

    /**
     * Sets the value of the primary property.
     * 
     * @param value
     *     the new value of the primary property
     *     
     */
    public void setPrimary(boolean value) {
        // The boolean is autoboxed, so after any call to this setter isSetPrimary returns true.
        this.primary = value;
    }

    /**
     * Returns true if primary is not null.
     *
     */
    public boolean isSetPrimary() {
        return (this.primary!= null);
    }

    /**
     * Unsets the primary by setting it to null.
     */

    public void unsetPrimary() {
        // Returns the attribute to absent, so nothing is written for it.
        this.primary = null;
    }

    /**
     * Gets the value of the abstract property.
     * 
     * @return
     *     the value of the abstract property
     *     
     */
    public  boolean isAbstract() {
            // Returns false when _abstract is null, that is when isSetAbstract() returns false.
            if (_abstract == null) {
                return false;
            }
            return _abstract;
    }

    /**
     * Sets the value of the abstract property.
     * 
     * @param value
     *     the new value of the abstract property
     *     
     */
    public void setAbstract(boolean value) {
        // Autoboxed on assignment, so the attribute becomes present.
        this._abstract = value;
    }

    /**
     * Returns true if _abstract is not null.
     *
     */
    public boolean isSetAbstract() {
        return (this._abstract!= null);
    }

    /**
     * Unsets the _abstract by setting it to null.
     */

    public void unsetAbstract() {
        // Setting null removes the "abstract" attribute from the output.
        this._abstract = null;
    }

}
