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
 * Field access and the propOrder below set the XML shape. Only rulePatterns is written as an
 * element; the other fields are attributes.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NamingRule", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", propOrder = {
    "rulePatterns"
})
public class NamingRule
    implements Serializable
{

    // Stays null until getRulePatterns() is called or JAXB reads elements into it.
    @XmlElement(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
    protected List<RulePattern> rulePatterns;
    @XmlAttribute(name = "pattern", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String pattern;
    // Bound to the attribute named "caze" exactly as spelled. Renaming the field does not change
    // the XML name.
    @XmlAttribute(name = "caze", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String caze;
    @XmlAttribute(name = "conditionName", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String conditionName;

    /**
     * Gets the value of the rulePatterns property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the rulePatterns property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRulePatterns().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link RulePattern }
     * 
     * 
     * @return
     *     The value of the rulePatterns property.
     */
    public List<RulePattern> getRulePatterns() {
        // Creating the list lazily means the getter never returns null, and callers add to it
        // directly.
        if (rulePatterns == null) {
            rulePatterns = new ArrayList<RulePattern>();
        }
        return this.rulePatterns;
    }

    /**
     * Returns true if rulePatterns is not null and not zero length.
     *
     */
    public boolean isSetRulePatterns() {
        // An empty list counts as not set, just as it produces no elements.
        return ((this.rulePatterns!= null)&&(!this.rulePatterns.isEmpty()));
    }

    /**
     * Unsets the rulePatterns by setting it to null.
     */

    public void unsetRulePatterns() {
        // Any list obtained earlier is detached from this object.
        this.rulePatterns = null;
    }

    /**
     * Gets the value of the pattern property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getPattern() {
        return pattern;
    }

    /**
     * Sets the value of the pattern property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPattern(String value) {
        this.pattern = value;
    }

    /**
     * Returns true if pattern is not null.
     *
     */
    public boolean isSetPattern() {
        // Only null is treated as absent.
        return (this.pattern!= null);
    }

    /**
     * Gets the value of the caze property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getCaze() {
        return caze;
    }

    /**
     * Sets the value of the caze property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCaze(String value) {
        this.caze = value;
    }

    /**
     * Returns true if caze is not null.
     *
     */
    public boolean isSetCaze() {
        // Only null is treated as absent.
        return (this.caze!= null);
    }

    /**
     * Gets the value of the conditionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public  String getConditionName() {
        return conditionName;
    }

    /**
     * Sets the value of the conditionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConditionName(String value) {
        this.conditionName = value;
    }

    /**
     * Returns true if conditionName is not null.
     *
     */
    public boolean isSetConditionName() {
        // Only null is treated as absent.
        return (this.conditionName!= null);
    }

}
