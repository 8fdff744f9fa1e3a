package com.teamcenter.fms.config;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeSet;

import org.jdom.Document;
import org.jdom.Element;

/**
 * Base for a configuration element holding named properties; a subclass must override
 * getPropertyDefaults, since the null returned here would fail every lookup.
 */
public abstract class DefaultsElement
{
	public static final String PROPERTY_ELEMENT_NAME = "property";
	public static final String ATTR_PROPERTY_NAME = "name";
	public static final String ATTR_PROPERTY_VALUE = "value";
	public static final String ATTR_PROPERTY_OVERRIDABLE = "overridable";
	public static final String PROPERTY_OVERRIDABLE_VALUE_TRUE = "true";
	public static final String PROPERTY_OVERRIDABLE_VALUE_FALSE = "false";

	public Map<String, PropertyElement> properties = new HashMap<String, PropertyElement>();

	/**
	 * Resets the properties to the property defaults.
	 */
	protected void processConfigFromDefaults() throws ConfigurationAttributeValueException
	{
		properties.clear();
		// Default entries are shared by reference with the defaults map, not copied.
		properties.putAll(getPropertyDefaults());
	}

	/**
	 * @return - the prefix that property names of this DefaultsElement must
	 *         start with; null or empty for none.
	 */
	protected abstract String getPrefix();

	/**
	 * Populates this element's properties from the property source for each
	 * property that has a default and is defined in the source. Such
	 * properties are overridable.
	 * 
	 * @param props -
	 *            The property source, looked up by upper case property name.
	 */
	protected void getConfigFromPropertySource(Properties props) throws ConfigurationAttributeValueException
	{
		// Only names that have a default are looked up, so other environment values are ignored.
		for (String propName : getPropertyDefaults().keySet())
		{
			String propertyValue = props.getProperty(propName.toUpperCase());
			if (propertyValue != null)
			{
				// Values taken from the property source are always marked overridable.
				String overridable = PROPERTY_OVERRIDABLE_VALUE_TRUE;
				String name = propName;
				processPropertyElement(name, propertyValue, overridable);
			}
		}
	}

	/**
	 * Combines the properties with those of a lower priority element.
	 * 
	 * @param defaultsElement -
	 *            The lower priority element, may be null. Its properties are
	 *            taken unless this element has the property set as not
	 *            overridable.
	 */
	protected void combine(DefaultsElement defaultsElement)
	{
		// A lower-priority property replaces this one when this one is missing or overridable;
		// only a non-overridable property of this element is kept.
		if (defaultsElement != null)
		{
			for (PropertyElement propertyElemLower : defaultsElement.properties.values())
			{
				String key = propertyElemLower.getName();
				PropertyElement propertyElemThis = properties.get(key);

				/* If property NOT set */
				if (propertyElemThis == null)
				{
					properties.put(key, propertyElemLower);

				}

				/* If property already set and overridable, override it with the lower property */
				else if (propertyElemThis.isOverridable())
				{
					properties.put(key, propertyElemLower);
				}
			}
		}
	}

	/** 
	 * @return the property values as a string
	 */
	@Override
	public String toString()
	{
		return properties.values().toString();
	}
	
	/** 
	 * @return the element name, null unless overridden
	 */
	protected String getElementName()
	{
		return null;
	}
	
	/** 
	 * @return the property defaults, null unless overridden
	 */
	protected HashMap<String, PropertyElement> getPropertyDefaults() {
		return null;
    }	

	/**
	 * @return the value of the named property, or null if it is not set
	 */
	public String getDefaultsValue(String propertyName)
    {
		PropertyElement prop = properties.get(propertyName);
    	if (prop == null) return null;
    	return prop.getValue();
    }
	
	/**
	 * @param propertyName
	 * @return propertyValue, or null if it is unset, empty or "None"
	 */
	public String getDigestAlgorithmValue(String propertyName){
		String result = getDefaultsValue(propertyName);
	    // "None" in any case, an empty value or an unset property all mean no digest algorithm.
	    if (result == null || result.length() == 0 || "None".equalsIgnoreCase(result)){
	    	return null;
	    }
	    else {
	    	return result;
	    }
	}
	
	/**
	 * Used to retrieve set of properties from environment
	 */
	 protected static Properties getPropertiesFromEnvironment(String[] propNames)
     {
		 // Hold property source i.e environment
		 Properties props;
		 // Hold upper case property names
		 String[] propNamesUpper = new String[propNames.length];
		 
		 // Names are lowered to upper case to match how getConfigFromPropertySource looks them up.
		 for(int i=0;i<propNames.length;i++)
		 {
			propNamesUpper[i] = propNames[i].toUpperCase();
		 }
		 
		 // Get set of properties from the source
		 props = FMSEnvVarsManager.getPropertiesFromEnvironment(propNamesUpper, null);
		 return props;
     }
	/**
	 * Method to create a Property element
	 * @param aName
	 * @param aValue
	 * @param aOverridable
	 * @throws ConfigurationAttributeValueException
	 */
	protected void processPropertyElement(String aName, String aValue,
			String aOverridable) throws ConfigurationAttributeValueException
	{
		String prefix = getPrefix();
		if (prefix != null && prefix.length()>0 && !aName.startsWith(prefix))
		{
			String logmsg = "Within the a " + getElementName()
					+ " element, property names must start with " + prefix;
			throw new ConfigurationAttributeValueException(PROPERTY_ELEMENT_NAME,
					ATTR_PROPERTY_NAME, aName, logmsg, (Throwable)null);
		}

		// A name without a default is reported and skipped; a name already set is a duplicate and
		// fails, so set properties only once before combining.
		if (getPropertyDefaults().containsKey(aName))
		{
			if (properties.containsKey(aName))
			{
				throw new DuplicateConfigurationElementException(
						ATTR_PROPERTY_NAME, aName, aValue, null);
			}
			// The value is trimmed; a missing value attribute would fail here on null.
			properties.put(aName, new PropertyElement(aName, aValue.trim(),
					Boolean.valueOf(aOverridable)));
		}
		else
		{
			// Ignore unknown properties.
			System.out.println("*** Ignoring unknown attribute named '" + aName
					+ "' encountered in '" + getElementName()
					+ "' configuration element.");
		}
	}
	
	/**
	 * @param elem -
	 *  The Element from which the <property> elements are parsed.
	 * @param parent -
	 *  The parent Element of the Element from which the <property> elements are
	 *  parsed.
	 * @throws ConfigurationException
	 */
	protected void processForDefaultsElement(Element elem, Element parent) throws ConfigurationException
	{
		// Process each nested elements.
		for (Element nestedElem : ElementHelper.getChildren(elem))
		{
			if (PROPERTY_ELEMENT_NAME.equals(nestedElem.getName()))
			{
				String aName = nestedElem.getAttributeValue(ATTR_PROPERTY_NAME);
				String aValue = nestedElem.getAttributeValue(ATTR_PROPERTY_VALUE);
				// A property element without an overridable attribute is not overridable.
				String aOverridable = nestedElem.getAttributeValue(
						ATTR_PROPERTY_OVERRIDABLE,
						PROPERTY_OVERRIDABLE_VALUE_FALSE);

				processPropertyElement(aName, aValue, aOverridable);
			}
			else
			{
				FMSConfigParser.throwUnknownElementException(nestedElem.getName(),
						elem.getName());
			}
		}
	}
	/**
	 * Method to create the defaults element
	 * 
	 * @return newElem - the newly created element.
	 */
	protected Element generateElement(Document document)
	{
		Element newElem = new Element(getElementName());
		
		// Properties are written sorted by name so the output order is stable, unlike the hash map
		// order.
		for (String key : new TreeSet<String>(this.properties.keySet()))
		{
			PropertyElement propertyElem = this.properties.get(key);
			
			Element childElem = propertyElem.generateElement(document);

			newElem.addContent(childElem);
		}
		
		return newElem;
	}
	
}
