package com.teamcenter.schemas.soa.objectpropertypolicy;

import com.teamcenter.soa.internal.common.utils.SoaStringConverter;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Leaf type of the policy: it has attributes only and no child elements, so no propOrder is
 * declared.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Property", namespace = "http://teamcenter.com/Schemas/Soa/ObjectPropertyPolicy")
public class Property implements Serializable
{

	/**
	 * required only affects schema generation and validation; setName does not reject null, so a
	 * missing name shows up as isSetName() returning false.
	 */
	@XmlAttribute(name = "name", 
				  required = true)
	@XmlJavaTypeAdapter(SoaStringConverter.class)
	protected String name;
	/**
	 * Flags are Strings so that an absent attribute (null) stays distinct from an explicit false
	 * and is left out when written back.
	 */
	@XmlAttribute(name = "withProperties")
	@XmlJavaTypeAdapter(SoaStringConverter.class)
	protected String withProperties;
	@XmlAttribute(name = "excludeUiValues")
	@XmlJavaTypeAdapter(SoaStringConverter.class)
	protected String excludeUiValues;
	@XmlAttribute(name = "excludeIsModifiable")
	@XmlJavaTypeAdapter(SoaStringConverter.class)
	protected String excludeIsModifiable;
	@XmlAttribute(name = "includeIsModifiable")
	@XmlJavaTypeAdapter(SoaStringConverter.class)
	protected String includeIsModifiable;
	@XmlAttribute(name = "asAttribute")
	@XmlJavaTypeAdapter(SoaStringConverter.class)
	protected String asAttribute;
	/**
	 * The XML attribute is spelled uIValueOnly while the field is uiValueOnly; renaming either
	 * side alone changes the wire format.
	 */
	@XmlAttribute(name = "uIValueOnly")
	@XmlJavaTypeAdapter(SoaStringConverter.class)
	protected String uiValueOnly;
	@XmlAttribute(name = "excludeParentProperties")
	@XmlJavaTypeAdapter(SoaStringConverter.class)
	protected String excludeParentProperties;

	/**
	 * 
	 * Gets the value of the name property.
	 * 
	 * @return
	 *     possible object is String for property
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * 
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *     name set for property
	 */
	public void setName(String value)
	{
		this.name = value;
	}

	/**
	 * 
	 *  Determine if this value is null or not
	 * 
	 * @return 
	 * 		returns true if not null otherwise false
	 */ 
	public boolean isSetName()
	{
		// Only a null check: an empty string still counts as set.
		return this.name != null;
	}

	/**
	 * 
	 * Gets the value of the withProperties property.
	 * 
	 * @return
	 *     possible object is true or false
	 */
	public String getWithProperties()
	{
		return this.withProperties;
	}

	/**
	 * 
	 * Sets the value of the withProperties property.
	 * 
	 * @param value
	 *     allowed object is true or false
	 */
	public void setWithProperties(String value)
	{
		this.withProperties = value;
	}

	/**
	 * 
	 *  Determine if this value is null or not
	 * 
	 * @return 
	 * 		returns true if not null otherwise false
	 */ 
	public boolean isSetWithProperties()
	{
		// Only a null check: an empty or non-boolean string still counts as set.
		return this.withProperties != null;
	}

	/**
	 * 
	 * Gets the value of the excludeUiValues property.
	 * 
	 * @return
	 *     possible object is true or false
	 */
	public String getExcludeUiValues()
	{
		return this.excludeUiValues;
	}

	/**
	 * 
	 * Sets the value of the excludeUiValues property.
	 * 
	 * @param value
	 *     allowed object is true or false
	 */
	public void setExcludeUiValues(String value)
	{
		this.excludeUiValues = value;
	}

	/**
	 * 
	 *  Determine if this value is null or not
	 * 
	 * @return 
	 * 		returns true if not null otherwise false
	 */ 
	public boolean isSetExcludeUiValues()
	{
		return this.excludeUiValues != null;
	}

	/**
	 * 
	 * Gets the value of the excludeIsModifiable property.
	 * 
	 * @return
	 *     possible object is true or false
	 */
	public String getExcludeIsModifiable()
	{
		return this.excludeIsModifiable;
	}

	/**
	 * 
	 * Sets the value of the excludeIsModifiable property.
	 * 
	 * @param value
	 *     allowed object is true or false
	 */
	public void setExcludeIsModifiable(String value)
	{
		this.excludeIsModifiable = value;
	}

	/**
	 * 
	 *  Determine if this value is null or not
	 * 
	 * @return 
	 * 		returns true if not null otherwise false
	 */ 
	public boolean isSetExcludeIsModifiable()
	{
		return this.excludeIsModifiable != null;
	}

	/**
	 * 
	 * Gets the value of the includeIsModifiable property.
	 * 
	 * @return
	 *     possible object is true or false
	 */
	public String getIncludeIsModifiable()
	{
		return this.includeIsModifiable;
	}

	/**
	 * 
	 * Sets the value of the includeIsModifiable property.
	 * 
	 * @param value
	 *     includeIsModifiable is true or false
	 */
	public void setIncludeIsModifiable(String value)
	{
		this.includeIsModifiable = value;
	}

	/**
	 * 
	 *  Determine if this value is null or not
	 * 
	 * @return 
	 * 		returns true if not null otherwise false
	 */ 
	public boolean isSetIncludeIsModifiable()
	{
		return this.includeIsModifiable != null;
	}

	/**
	 * 
	 * Gets the value of the asAttribute property.
	 * 
	 * @return
	 *     possible object is true or false
	 */
	public String getAsAttribute()
	{
		return this.asAttribute;
	}

	/**
	 * 
	 * Sets the value of the asAttribute property.
	 * 
	 * @param value
	 *     asAttribute is true or false
	 */
	public void setAsAttribute(String value)
	{
		this.asAttribute = value;
	}

	/**
	 * 
	 *  Determine if this value is null or not
	 * 
	 * @return 
	 * 		returns true if not null otherwise false
	 */ 
	public boolean isSetAsAttribute()
	{
		return this.asAttribute != null;
	}

	/**
	 * 
	 * Gets the value of the uiValueOnly property.
	 * 
	 * @return
	 *     possible object is true or false
	 */
	public String getUIValueOnly()
	{
		return this.uiValueOnly;
	}

	/**
	 * 
	 * Sets the value of the uiValueOnly property.
	 * 
	 * @param value
	 *     uiValueOnly is true or false
	 */
	public void setUIValueOnly(String value)
	{
		this.uiValueOnly = value;
	}

	/**
	 * 
	 *  Determine if this value is null or not
	 * 
	 * @return 
	 * 		returns true if not null otherwise false
	 */ 
	public boolean isSetUIValueOnly()
	{
		return this.uiValueOnly != null;
	}

	/**
	 * 
	 * Gets the value of the excludeParentProperties property.
	 * 
	 * @return
	 *     possible object is true or false
	 */
	public String getExcludeParentProperties()
	{
		return this.excludeParentProperties;
	}

	/**
	 * 
	 * Sets the value of the excludeParentProperties property.
	 * 
	 * @param value
	 *     excludeParentProperties is true or false
	 */
	public void setExcludeParentProperties(String value)
	{
		this.excludeParentProperties = value;
	}

	/**
	 * 
	 *  Determine if this value is null or not
	 * 
	 * @return 
	 * 		returns true if not null otherwise false
	 */ 
	public boolean isSetExcludeParentProperties()
	{
		return this.excludeParentProperties != null;
	}

}
