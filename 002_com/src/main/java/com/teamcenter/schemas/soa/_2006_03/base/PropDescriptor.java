/*
 * Holds one property description as JAXB binds it from XML. The dependant list is a child element,
 * and every other value is an XML attribute read and written straight into its field, because
 * field access is chosen. Any value may be absent, shown by null, and the isSet methods report
 * that. The four flag getters turn an absent flag into false. The dependant list is made on first
 * read, so callers add to it in place rather than set it.
 */
package com.teamcenter.schemas.soa._2006_03.base;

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
 * The description of one property of a type, as the older type services send it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropDescriptor", namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base", propOrder = {"propDependants"})
public class PropDescriptor implements Serializable
{
    private static final long serialVersionUID = 1L;

    // This is the only child element, as propOrder gives. It stays null until getPropDependants is
    // called or the unmarshaller fills it, and a null list and an empty one are both written as no
    // elements.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2006-03/Base")
    protected List<PropDependant> propDependants;
    // The string attributes pass through SoaStringConverter on the way in and out, while the
    // numeric and flag attributes below use the default JAXB conversion.
    @XmlAttribute(name = "name")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;
    @XmlAttribute(name = "uiname")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String uiname;
    // Counts and codes are kept as BigInteger, so any integer the XML holds fits without overflow,
    // and null means the attribute was absent.
    @XmlAttribute(name = "type")
    protected BigInteger type;
    @XmlAttribute(name = "ptype")
    protected BigInteger ptype;
    @XmlAttribute(name = "maxLength")
    protected BigInteger maxLength;
    // The flag is boxed so that an absent attribute stays null, which lets isSetAnArray tell a
    // flag that was never sent apart from one sent as false.
    @XmlAttribute(name = "anArray")
    protected Boolean anArray;
    @XmlAttribute(name = "maxArraySize")
    protected BigInteger maxArraySize;
    @XmlAttribute(name = "lovUid")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String lovUid;
    @XmlAttribute(name = "lovTypeUid")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String lovTypeUid;
    @XmlAttribute(name = "attachedSpecifier")
    protected BigInteger attachedSpecifier;
    @XmlAttribute(name = "modifiable")
    protected Boolean modifiable;
    @XmlAttribute(name = "displayable")
    protected Boolean displayable;
    @XmlAttribute(name = "enabled")
    protected Boolean enabled;
    @XmlAttribute(name = "required")
    protected Boolean required;

    // Creates the list on the first call and returns the live list, so adding to the result
    // changes what gets written; there is no setter for it.
    public List<PropDependant> getPropDependants() {
        if (propDependants == null) {
            propDependants = new ArrayList<PropDependant>();
        }
        return this.propDependants;
    }

    // Returns false both for a null list and for an empty one, so calling getPropDependants alone
    // does not make the list count as set.
    public boolean isSetPropDependants() {
        return ((this.propDependants != null) && (!this.propDependants.isEmpty()));
    }

    // Drops the list, and the next getPropDependants call starts a new empty one.
    public void unsetPropDependants() {
        this.propDependants = null;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public boolean isSetName() {
        return (this.name != null);
    }

    public String getUiname() {
        return uiname;
    }

    public void setUiname(String value) {
        this.uiname = value;
    }

    public boolean isSetUiname() {
        return (this.uiname != null);
    }

    public BigInteger getType() {
        return type;
    }

    // Passing null here clears the value. The BigInteger and String fields have no unset method,
    // so this is how to clear them.
    public void setType(BigInteger value) {
        this.type = value;
    }

    public boolean isSetType() {
        return (this.type != null);
    }

    public BigInteger getPtype() {
        return ptype;
    }

    public void setPtype(BigInteger value) {
        this.ptype = value;
    }

    public boolean isSetPtype() {
        return (this.ptype != null);
    }

    public BigInteger getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(BigInteger value) {
        this.maxLength = value;
    }

    public boolean isSetMaxLength() {
        return (this.maxLength != null);
    }

    // A null flag reads as false. With the attribute absent this returns false and isSetAnArray
    // also returns false; after setAnArray(true) both return true.
    public boolean isAnArray() {
        return (anArray != null) && anArray;
    }

    // Takes a primitive, so it can only store true or false, and through autoboxing it can never
    // put back null.
    public void setAnArray(boolean value) {
        this.anArray = value;
    }

    public boolean isSetAnArray() {
        return (this.anArray != null);
    }

    // This is the only way to make the flag absent again, since the setter cannot pass null. The
    // modifiable, displayable, enabled and required flags have the same setter, isSet and unset
    // trio.
    public void unsetAnArray() {
        this.anArray = null;
    }

    public BigInteger getMaxArraySize() {
        return maxArraySize;
    }

    public void setMaxArraySize(BigInteger value) {
        this.maxArraySize = value;
    }

    public boolean isSetMaxArraySize() {
        return (this.maxArraySize != null);
    }

    public String getLovUid() {
        return lovUid;
    }

    public void setLovUid(String value) {
        this.lovUid = value;
    }

    public boolean isSetLovUid() {
        return (this.lovUid != null);
    }

    public String getLovTypeUid() {
        return lovTypeUid;
    }

    public void setLovTypeUid(String value) {
        this.lovTypeUid = value;
    }

    public boolean isSetLovTypeUid() {
        return (this.lovTypeUid != null);
    }

    public BigInteger getAttachedSpecifier() {
        return attachedSpecifier;
    }

    public void setAttachedSpecifier(BigInteger value) {
        this.attachedSpecifier = value;
    }

    public boolean isSetAttachedSpecifier() {
        return (this.attachedSpecifier != null);
    }

    public boolean isModifiable() {
        return (modifiable != null) && modifiable;
    }

    public void setModifiable(boolean value) {
        this.modifiable = value;
    }

    public boolean isSetModifiable() {
        return (this.modifiable != null);
    }

    public void unsetModifiable() {
        this.modifiable = null;
    }

    public boolean isDisplayable() {
        return (displayable != null) && displayable;
    }

    public void setDisplayable(boolean value) {
        this.displayable = value;
    }

    public boolean isSetDisplayable() {
        return (this.displayable != null);
    }

    public void unsetDisplayable() {
        this.displayable = null;
    }

    public boolean isEnabled() {
        return (enabled != null) && enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public boolean isSetEnabled() {
        return (this.enabled != null);
    }

    public void unsetEnabled() {
        this.enabled = null;
    }

    public boolean isRequired() {
        return (required != null) && required;
    }

    public void setRequired(boolean value) {
        this.required = value;
    }

    public boolean isSetRequired() {
        return (this.required != null);
    }

    public void unsetRequired() {
        this.required = null;
    }
}
