package com.teamcenter.schemas.soa.objectpropertypolicy;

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
 * Named complex type, reused as the ObjectType child of ObjectPropertyPolicy; its flag attributes
 * repeat the policy-level ones so they can be set per type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectType", 
		 namespace = "http://teamcenter.com/Schemas/Soa/ObjectPropertyPolicy", 
		 propOrder = 
		 { 
			"property" 
		 }
)
public class ObjectType implements Serializable
{

	// Left null until the list is first read or unmarshalled, so a type with no Property elements
	// costs no list.
	@XmlElement(name = "Property", 
			  namespace = "http://teamcenter.com/Schemas/Soa/ObjectPropertyPolicy")
	protected List<Property> property;
	// required only affects schema generation and validation; setName does not reject null, so a
	// missing name shows up as isSetName() returning false.
	@XmlAttribute(name = "name", 
				  required = true)
	@XmlJavaTypeAdapter(SoaStringConverter.class)
	protected String name;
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
	// The XML attribute is spelled uIValueOnly while the field is uiValueOnly; renaming either
	// side alone changes the wire format.
	@XmlAttribute(name = "uIValueOnly")
	@XmlJavaTypeAdapter(SoaStringConverter.class)
	protected String uiValueOnly;
	@XmlAttribute(name = "excludeParentProperties")
	@XmlJavaTypeAdapter(SoaStringConverter.class)
	protected String excludeParentProperties;

	/**
	 * Gets the value of the Property element list.
	 * <p>
	 * When accessing the variable ( which should never be null )
	 * we get either the current data ( if available ) or a new collection ( if need to create one ).
	 * @return
	 * 		returns List<Property>
	 */
	public List<Property> getProperty()
	{
		// Lazily creating the list lets callers add to the returned list directly; there is no
		// setter, so this live list is the only way to fill it.
		if ( this.property == null )
		{
			this.property = new ArrayList<>();
		}

		return this.property;
	}

	/**
	 * 
	 *  Determine if this list is set and not empty
	 * 
	 * @return 
	 * 		returns true if not null and not empty otherwise false
	 */ 
	public boolean isSetProperty()
	{
		// An empty list counts as unset, so after getProperty() has been called with nothing added
		// this still returns false.
		return this.property != null && !this.property.isEmpty();
	}

	/**
	 * 
	 *  Discard this list 
	 */ 
	public void unsetProperty()
	{
		// Clears the list; the next getProperty() call returns a new, empty list, and any
		// reference held earlier is detached from this type.
		this.property = null;
	}

	/**
	 * 
	 * Gets the value of the name property.
	 * 
	 * @return
	 *     possible object is String for objectType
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
	 *     name set for objectType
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
