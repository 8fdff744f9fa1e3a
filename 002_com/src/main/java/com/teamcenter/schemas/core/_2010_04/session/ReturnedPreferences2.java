/*
 * Describes one preference returned in MultiPreferenceResponse2. Its string values are child
 * elements, and its name, scope, category, description, integer prefType and two boolean flags are
 * required XML attributes. The string fields and the values list are bound through Adapter1.
 * Object-typed attributes start null and report unset until given a value, while the two boolean
 * flags are primitives that always hold true or false.
 */
package com.teamcenter.schemas.core._2010_04.session;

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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReturnedPreferences2", namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session", propOrder = {
    "values"
})
public class ReturnedPreferences2
    implements Serializable
{

    // For a list field, Adapter1 applies to each string in the list rather than to the list as a
    // whole.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Core/2010-04/Session")
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected List<String> values;
    @XmlAttribute(name = "scope", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String scope;
    @XmlAttribute(name = "category", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String category;
    @XmlAttribute(name = "description", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String description;
    // Stored as a BigInteger with no range check in this class.
    @XmlAttribute(name = "prefType", required = true)
    protected BigInteger prefType;
    // Primitive booleans default to false, so an instance made by ObjectFactory reports isArray
    // and isDisabled as false until they are set.
    @XmlAttribute(name = "isArray", required = true)
    protected boolean isArray;
    @XmlAttribute(name = "isDisabled", required = true)
    protected boolean isDisabled;
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(Adapter1 .class)
    protected String name;

    // Creates the live list on first access; values are added here, since there is no setter.
    public List<String> getValues() {
        if (values == null) {
            values = new ArrayList<String>();
        }
        return this.values;
    }

    public boolean isSetValues() {
        return ((this.values!= null)&&(!this.values.isEmpty()));
    }

    public void unsetValues() {
        this.values = null;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String value) {
        this.scope = value;
    }

    public boolean isSetScope() {
        return (this.scope!= null);
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String value) {
        this.category = value;
    }

    public boolean isSetCategory() {
        return (this.category!= null);
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        this.description = value;
    }

    public boolean isSetDescription() {
        return (this.description!= null);
    }

    public BigInteger getPrefType() {
        return prefType;
    }

    public void setPrefType(BigInteger value) {
        this.prefType = value;
    }

    public boolean isSetPrefType() {
        return (this.prefType!= null);
    }

    public boolean isIsArray() {
        return isArray;
    }

    public void setIsArray(boolean value) {
        this.isArray = value;
    }

    // Always true, because a primitive boolean cannot be null, so it cannot tell a false read from
    // the XML apart from an attribute that was never present.
    public boolean isSetIsArray() {
        return true;
    }

    public boolean isIsDisabled() {
        return isDisabled;
    }

    public void setIsDisabled(boolean value) {
        this.isDisabled = value;
    }

    // Same as isSetIsArray: constant true for the primitive flag.
    public boolean isSetIsDisabled() {
        return true;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    // Null means the name attribute was neither read nor set.
    public boolean isSetName() {
        return (this.name!= null);
    }

}
