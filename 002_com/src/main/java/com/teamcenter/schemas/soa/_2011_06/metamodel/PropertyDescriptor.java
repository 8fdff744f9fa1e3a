package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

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

/**
 * Field access; propOrder sets the element order on output. Lists, basedOn and the attribute
 * fields are each read and written only through JAXB's field access.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropertyDescriptor", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", propOrder = {
    "lovs",
    "namingRules",
    "basedOn",
    "constants",
    "renderers"
})
public class PropertyDescriptor
    implements Serializable
{

   
    // Each element list stays null until first touched through its getter or by unmarshalling.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<LovReference> lovs;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<NamingRule> namingRules;
    // A single optional element, not a list, so it has a setter and no lazy creation.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected BasedOn basedOn;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<Constant> constants;
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<Renderer> renderers;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    // Integer attributes are held as BigInteger, so values of any size can be read without
    // overflow.
    @XmlAttribute(name = "propertyType", required = true)
    protected BigInteger propertyType;
    @XmlAttribute(name = "propertyType2")
    protected BigInteger propertyType2;
    @XmlAttribute(name = "fieldType")
    protected BigInteger fieldType;
    @XmlAttribute(name = "compoundObjType")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String compoundObjType;
    @XmlAttribute(name = "valueType", required = true)
    protected BigInteger valueType;
    // A primitive, so a missing attribute reads as false and "absent" cannot be told apart from
    // false.
    @XmlAttribute(name = "anArray", required = true)
    protected boolean anArray;
    // A boxed BigInteger that stays null when absent, unlike anArray.
    @XmlAttribute(name = "maxArraySize")
    protected BigInteger maxArraySize;
    @XmlAttribute(name = "maxLength")
    protected BigInteger maxLength;
    @XmlAttribute(name = "lovCategory", required = true)
    protected BigInteger lovCategory;
    @XmlAttribute(name = "displayName")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String displayName;
    // Min and max are kept as converted strings, and no numeric comparison is made here.
    @XmlAttribute(name = "minValue")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String minValue;
    @XmlAttribute(name = "maxValue")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String maxValue;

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
     * {@link LovReference }
     * 
     * 
     * @return
     *     The value of the lovs property.
     */
    public List<LovReference> getLovs() {
        // Lazy creation; changes made through the returned list are marshalled later.
        if (lovs == null) {
            lovs = new ArrayList<LovReference>();
        }
        return this.lovs;
    }

    /**
     * Returns true if lovs is not null and not zero length.
     *
     */
    public boolean isSetLovs() {
        // True only when at least one LovReference is present.
        return ((this.lovs!= null)&&(!this.lovs.isEmpty()));
    }

    /**
     * Unsets the lovs by setting it to null.
     */

    public void unsetLovs() {
        // Earlier references to the list become detached.
        this.lovs = null;
    }

    /**
     * Gets the value of the namingRules property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the namingRules property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNamingRules().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link NamingRule }
     * 
     * 
     * @return
     *     The value of the namingRules property.
     */
    public List<NamingRule> getNamingRules() {
        // Lazily created, the same as the other element lists.
        if (namingRules == null) {
            namingRules = new ArrayList<NamingRule>();
        }
        return this.namingRules;
    }

    /**
     * Returns true if namingRules is not null and not zero length.
     *
     */
    public boolean isSetNamingRules() {
        // Null and empty both count as not set.
        return ((this.namingRules!= null)&&(!this.namingRules.isEmpty()));
    }

    /**
     * Unsets the namingRules by setting it to null.
     */

    public void unsetNamingRules() {
        this.namingRules = null;
    }

    /**
     * Gets the value of the basedOn property.
     * 
     * @return
     *     possible object is
     *     {@link BasedOn }
     *     
     */
    public  BasedOn getBasedOn() {
        // May return null when no basedOn element was read or set.
        return basedOn;
    }

    /**
     * Sets the value of the basedOn property.
     * 
     * @param value
     *     allowed object is
     *     {@link BasedOn }
     *     
     */
    public void setBasedOn(BasedOn value) {
        // Passing null removes the element from the output.
        this.basedOn = value;
    }

    /**
     * Returns true if basedOn is not null.
     *
     */
    public boolean isSetBasedOn() {
        return (this.basedOn!= null);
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
        // Separate from ModelType's constants list, even though the element type is the same.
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
        // True only for a non-empty list.
        return ((this.constants!= null)&&(!this.constants.isEmpty()));
    }

    /**
     * Unsets the constants by setting it to null.
     */

    public void unsetConstants() {
        this.constants = null;
    }

    /**
     * Gets the value of the renderers property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the renderers property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRenderers().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link Renderer }
     * 
     * 
     * @return
     *     The value of the renderers property.
     */
    public List<Renderer> getRenderers() {
        // Lazily created on first access.
        if (renderers == null) {
            renderers = new ArrayList<Renderer>();
        }
        return this.renderers;
    }

    /**
     * Returns true if renderers is not null and not zero length.
     *
     */
    public boolean isSetRenderers() {
        // Null and empty both count as not set.
        return ((this.renderers!= null)&&(!this.renderers.isEmpty()));
    }

    /**
     * Unsets the renderers by setting it to null.
     */

    public void unsetRenderers() {
        this.renderers = null;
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
        return (this.name!= null);
    }

    /**
     * Gets the value of the propertyType property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public  BigInteger getPropertyType() {
        // May return null if the required attribute was absent and no validation ran.
        return propertyType;
    }

    /**
     * Sets the value of the propertyType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setPropertyType(BigInteger value) {
        this.propertyType = value;
    }

    /**
     * Returns true if propertyType is not null.
     *
     */
    public boolean isSetPropertyType() {
        return (this.propertyType!= null);
    }

    /**
     * Gets the value of the propertyType2 property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public  BigInteger getPropertyType2() {
        // An optional attribute; null means absent.
        return propertyType2;
    }

    /**
     * Sets the value of the propertyType2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setPropertyType2(BigInteger value) {
        this.propertyType2 = value;
    }

    /**
     * Returns true if propertyType2 is not null.
     *
     */
    public boolean isSetPropertyType2() {
        return (this.propertyType2!= null);
    }

    /**
     * Gets the value of the fieldType property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public  BigInteger getFieldType() {
        // An optional attribute; null means absent.
        return fieldType;
    }

    /**
     * Sets the value of the fieldType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setFieldType(BigInteger value) {
        this.fieldType = value;
    }

    /**
     * Returns true if fieldType is not null.
     *
     */
    public boolean isSetFieldType() {
        return (this.fieldType!= null);
    }

    /**
     * Gets the value of the compoundObjType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getCompoundObjType() {
        return compoundObjType;
    }

    /**
     * Sets the value of the compoundObjType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCompoundObjType(String value) {
        this.compoundObjType = value;
    }

    /**
     * Returns true if compoundObjType is not null.
     *
     */
    public boolean isSetCompoundObjType() {
        return (this.compoundObjType!= null);
    }

    /**
     * Gets the value of the valueType property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public  BigInteger getValueType() {
        // Required by the schema, but still null if it was missing from unvalidated input.
        return valueType;
    }

    /**
     * Sets the value of the valueType property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setValueType(BigInteger value) {
        this.valueType = value;
    }

    /**
     * Returns true if valueType is not null.
     *
     */
    public boolean isSetValueType() {
        return (this.valueType!= null);
    }

    /**
     * Gets the value of the anArray property.
     * 
     * @return
     *     the value of the anArray property
     *     
     */
    public  boolean isAnArray() {
            return anArray;
    }

    /**
     * Sets the value of the anArray property.
     * 
     * @param value
     *     the new value of the anArray property
     *     
     */
    public void setAnArray(boolean value) {
        this.anArray = value;
    }

    /**
     * Always returns true, since anArray is a primitive and always has a value.
     *
     */
    public boolean isSetAnArray() {
        // Always true, because a primitive boolean has no unset state. False and "absent" look the
        // same here.
        return true;
    }

    /**
     * Gets the value of the maxArraySize property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public  BigInteger getMaxArraySize() {
        return maxArraySize;
    }

    /**
     * Sets the value of the maxArraySize property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMaxArraySize(BigInteger value) {
        this.maxArraySize = value;
    }

    /**
     * Returns true if maxArraySize is not null.
     *
     */
    public boolean isSetMaxArraySize() {
        // Absent when null; no bound is checked against anArray.
        return (this.maxArraySize!= null);
    }

    /**
     * Gets the value of the maxLength property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public  BigInteger getMaxLength() {
        return maxLength;
    }

    /**
     * Sets the value of the maxLength property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setMaxLength(BigInteger value) {
        this.maxLength = value;
    }

    /**
     * Returns true if maxLength is not null.
     *
     */
    public boolean isSetMaxLength() {
        // Absent when null; string lengths are not checked against it here.
        return (this.maxLength!= null);
    }

    /**
     * Gets the value of the lovCategory property.
     * 
     * @return
     *     possible object is
     *     {@link BigInteger }
     *     
     */
    public  BigInteger getLovCategory() {
        return lovCategory;
    }

    /**
     * Sets the value of the lovCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link BigInteger }
     *     
     */
    public void setLovCategory(BigInteger value) {
        this.lovCategory = value;
    }

    /**
     * Returns true if lovCategory is not null.
     *
     */
    public boolean isSetLovCategory() {
        // Required by the schema; null only arises from unvalidated input or an explicit setter
        // call.
        return (this.lovCategory!= null);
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
        return (this.displayName!= null);
    }

    /**
     * Gets the value of the minValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getMinValue() {
        return minValue;
    }

    /**
     * Sets the value of the minValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMinValue(String value) {
        this.minValue = value;
    }

    /**
     * Returns true if minValue is not null.
     *
     */
    public boolean isSetMinValue() {
        // Only null counts as absent; an empty string still counts as set.
        return (this.minValue!= null);
    }

    /**
     * Gets the value of the maxValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getMaxValue() {
        return maxValue;
    }

    /**
     * Sets the value of the maxValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMaxValue(String value) {
        this.maxValue = value;
    }

    /**
     * Returns true if maxValue is not null.
     *
     */
    public boolean isSetMaxValue() {
        // Only null counts as absent; an empty string still counts as set.
        return (this.maxValue!= null);
    }

}
