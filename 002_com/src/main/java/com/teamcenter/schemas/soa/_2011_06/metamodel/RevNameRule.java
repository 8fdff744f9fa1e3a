package com.teamcenter.schemas.soa._2011_06.metamodel;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Every field is bound directly as an XML attribute or element of the 2011-06 MetaModel namespace,
 * so renaming a field does not change the XML name, but changing the name in an annotation does.
 * String fields pass through SoaStringConverter in both directions.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RevNameRule", namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel")
public class RevNameRule implements Serializable
{
    @XmlAttribute(name = "name", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String name;

    @XmlAttribute(name = "startRevision", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String startRevision;

    @XmlAttribute(name = "description")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String description;

    /**
     * This is a primitive int, so it can never be absent in memory. If the attribute is missing on
     * input, the field stays 0, which cannot be told apart from an explicit 0.
     */
    @XmlAttribute(name = "type", required = true)
    protected int type;

    @XmlAttribute(name = "secondaryStartRevision")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String secondaryStartRevision;

    @XmlAttribute(name = "secondaryDescription")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String secondaryDescription;

    /**
     * These are boxed Integers, unlike type, so "not present" is kept as null and can be cleared
     * again with the unset methods.
     */
    @XmlAttribute(name = "secondaryType")
    protected Integer secondaryType;

    /**
     * This is a primitive boolean. If the attribute is missing, it reads as false.
     */
    @XmlAttribute(name = "excludeSkipLetters", required = true)
    protected boolean excludeSkipLetters;

    @XmlAttribute(name = "skipLetters")
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String skipLetters;

    @XmlAttribute(name = "alphabecticCase")
    protected Integer alphabecticCase;

    @XmlAttribute(name = "supplementalType")
    protected Integer supplementalType;

    @XmlAttribute(name = "conditionName", required = true)
    @XmlJavaTypeAdapter(SoaStringConverter.class)
    protected String conditionName;

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setName(String value)
    {
        this.name = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetName()
    {
        // null means never assigned or not present in the XML. An empty string still counts as
        // set.
        if (this.name != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the startRevision property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getStartRevision()
    {
        return this.startRevision;
    }

    /**
     * Sets the value of the startRevision property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setStartRevision(String value)
    {
        this.startRevision = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetStartRevision()
    {
        if (this.startRevision != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getDescription()
    {
        return this.description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setDescription(String value)
    {
        this.description = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetDescription()
    {
        if (this.description != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the type property.
     * 
     */
    public int getType()
    {
        return this.type;
    }

    /**
     * Sets the value of the type property.
     * 
     */
    public void setType(int value)
    {
        this.type = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetType()
    {
        // This is always true because the field is a primitive int and has no unassigned state.
        return true;
    }

    /**
     * Gets the value of the secondaryStartRevision property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSecondaryStartRevision()
    {
        return this.secondaryStartRevision;
    }

    /**
     * Sets the value of the secondaryStartRevision property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSecondaryStartRevision(String value)
    {
        this.secondaryStartRevision = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetSecondaryStartRevision()
    {
        if (this.secondaryStartRevision != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the secondaryDescription property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSecondaryDescription()
    {
        return this.secondaryDescription;
    }

    /**
     * Sets the value of the secondaryDescription property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSecondaryDescription(String value)
    {
        this.secondaryDescription = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetSecondaryDescription()
    {
        if (this.secondaryDescription != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the secondaryType property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public int getSecondaryType()
    {
        // Auto-unboxing a null secondaryType throws NullPointerException. Check isSetSecondaryType
        // first.
        return this.secondaryType;
    }

    /**
     * Sets the value of the secondaryType property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setSecondaryType(int value)
    {
        // The int is boxed here, so after any call, even with 0, isSetSecondaryType returns true
        // until unsetSecondaryType is called.
        this.secondaryType = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetSecondaryType()
    {
        if (this.secondaryType != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the secondaryType property.
     * 
     */
    public void unsetSecondaryType()
    {
        this.secondaryType = null;
    }

    /**
     * Gets the value of the excludeSkipLetters property.
     * 
     */
    public boolean isExcludeSkipLetters()
    {
        return this.excludeSkipLetters;
    }

    /**
     * Sets the value of the excludeSkipLetters property.
     * 
     */
    public void setExcludeSkipLetters(boolean value)
    {
        this.excludeSkipLetters = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetExcludeSkipLetters()
    {
        // This is always true because excludeSkipLetters is a primitive boolean.
        return true;
    }

    /**
     * Gets the value of the skipLetters property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSkipLetters()
    {
        return this.skipLetters;
    }

    /**
     * Sets the value of the skipLetters property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setSkipLetters(String value)
    {
        this.skipLetters = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetSkipLetters()
    {
        if (this.skipLetters != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Gets the value of the alphabecticCase property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public int getAlphabecticCase()
    {
        // This throws NullPointerException when alphabecticCase is unset. Check
        // isSetAlphabecticCase first.
        return this.alphabecticCase;
    }

    /**
     * Sets the value of the alphabecticCase property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setAlphabecticCase(int value)
    {
        this.alphabecticCase = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetAlphabecticCase()
    {
        if (this.alphabecticCase != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the alphabecticCase property.
     * 
     */
    public void unsetAlphabecticCase()
    {
        this.alphabecticCase = null;
    }

    /**
     * Gets the value of the supplementalType property.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public int getSupplementalType()
    {
        // This throws NullPointerException when supplementalType is unset. Check
        // isSetSupplementalType first.
        return this.supplementalType;
    }

    /**
     * Sets the value of the supplementalType property.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setSupplementalType(int value)
    {
        this.supplementalType = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetSupplementalType()
    {
        if (this.supplementalType != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Unsets the value of the supplementalType property.
     * 
     */
    public void unsetSupplementalType()
    {
        this.supplementalType = null;
    }

    /**
     * Gets the value of the conditionName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getConditionName()
    {
        return this.conditionName;
    }

    /**
     * Sets the value of the conditionName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setConditionName(String value)
    {
        this.conditionName = value;
    }

    /**
     * Returns <code>true</code> if this property has been assigned a value.<br />
     * <code>false</code> if this property has not been assigned a value. <br/>
     * <br/>
     * 
     * @return <code>true</code> if this property has been assigned a value.
     */
    public boolean isSetConditionName()
    {
        if (this.conditionName != null)
        {
            return true;
        }
        return false;
    }

}
