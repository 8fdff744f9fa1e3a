package com.teamcenter.soa.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("rawtypes")
public class PolicyType implements Serializable {
	// fields
	private String name;
	private Map<String, String> modifiers = new HashMap<String, String>();
	private Set<PolicyProperty> properties = new HashSet<PolicyProperty>();

	/**
	 * Default Constructor 
	 */
	public PolicyType()
	{
		 // "Any" is the name a type gets when none is given.
		 name = "Any";
	}

	/**
	 * Change the type name
	 * @param name - name of this policy type
	 */
	public void setName(String name)
	{
		this.name = name;
	}

	/**
	 * Constructs a PolicyType from a string with the format: 
	 * <pre>
	 *     typeName{property1,property2}
	 * </pre>
	 * Whitespace is trimmed from both the type name and the property
	 * names.
	 * 
	 * @param value the constructor argument
	 */
	public PolicyType(String value)
	{
		// Without a '{' the type gets no properties. With one, the full string goes to
		// setProperties, which finds the braces again.
		int i = value.indexOf("{");
		if (i == -1)
		{
			name = value.trim();
		}
		else
		{
			name = value.substring(0, i).trim();
			setProperties(value);
		}
	}

	/**
	 * @param name
	 *           the PolicyType name
	 * @param props
	 *           an array of strings that are the property names
	 */
	public PolicyType(String name, String[] props)
	{
		this(name, props, new String[0]);
	}

	/**
	 * @param name
	 *           the PolicyType name
	 * @param props
	 *           an array of strings that are the property names
	 * @param mods
	 *           an array of modifiers common to all properties
	 */
	public PolicyType(String name, String[] props, String[] mods)
	{
		this.name = name;
		for (int i = 0; i < props.length; i++)
		{
			// add the current property with the modifiers passed in
			addProperty(new PolicyProperty(props[i], mods));
		}
	}

	/**
	 * @return the string name of this PolicyType
	 */
	public String getName()
	{
		return name;
	}

	/**
	 * @param name
	 *           property name
	 * @return true if a given property name exists in this PolicyType
	 */
	public boolean hasProperty(String name)
	{
		for (PolicyProperty prop : properties)
		{
			if (prop.getName().equals(name))
				return true;
		}
		return false;
	}

	/**
	 * @return a string String representation of this PolicyType with the
	 *         following format.
	 * 
	 *         <pre>
	 *     typeName{property1,property2}
	 * </pre>
	 *         The type-level modifiers are not included.
	 */
	public String toString()
	{
		// Set iteration order is not fixed, so the order of names can differ between equal types.
		// The ", " separator is trimmed away again by addProperties.
		StringBuffer buffer = new StringBuffer();
		buffer.append(name);
		buffer.append("{");
		boolean first = true;
		for (PolicyProperty property : properties)
		{
			if (first == false)
			{
				buffer.append(", ");
			}
			first = false;
			buffer.append(property.getName());
		}
		buffer.append("}");
		return buffer.toString();
	}

	/**
	 * @param name
	 *           add an empty PolicyProperty to this PolicyType
	 */
	public void addProperty(String name)
	{
		addProperty(new PolicyProperty(name));
	}

	/**
	 * @param prop
	 *           the property added to the PolicyType
	 */
	public void addProperty(PolicyProperty prop)
	{
		addPropertyWithCount(prop);
	}

	private void addPropertyWithCount(PolicyProperty prop)
	{
		// Merging before the add gives the property every type-level modifier it does not already
		// carry. Erasing by name means a later property with the same name replaces the earlier
		// one, along with its modifiers.
		mergeModifiers(prop);
		eraseProperty(prop.getName());
		properties.add(prop);
	}

	/**
	 * Remove a property from the policy type.
	 * 
	 * @param name
	 */
	public void eraseProperty(String name)
	{
		if (hasProperty(name))
		{
			properties.remove(getProperty(name));
		}
	}

	public void addProperties(String props)
	{
		// Parses the names between the first '{' and the first '}', or up to the end when there is
		// no '}'. Without a '{', indexOf gives -1, cur becomes 0, and the whole string is scanned.
		// Example: "Item{ a , b }" adds "a" and "b" after trimming.
		int cur = props.indexOf("{") + 1;
		int end = props.indexOf("}");
		if (end == -1)
			end = props.length();
		int next = cur;
		while (++next <= end)
		{
			if ((next < end) && (props.charAt(next) != ','))
				continue;
			String str = props.substring(cur, next).trim();
			if (str.length() == 0)
				continue;
			addProperty(str);
			// Steps past the comma, so the next name starts after it.
			cur = ++next;
		}
	}

	/**
	 * @param props
	 *           string list of properties
	 */
	public void setProperties(String props)
	{
		// Replaces rather than adds: existing properties are dropped first.
		properties.clear();
		addProperties(props);
	}

	/**
	 * @param name
	 *           property name in string format
	 * @return a single PolicyProperty that matches the passed string name or
	 *         null if no matching property exists in this PolicyType
	 */
	public PolicyProperty getProperty(String name)
	{
		for (PolicyProperty prop : properties)
		{
			if (prop.getName().equals(name))
			{
				return prop;
			}
		}
		return null;
	}

	/**
	 * @param name
	 *           name of a modifier whose boolean value should be retrieved
	 * @return value of a named boolean type modifier for this PolicyType or
	 *         false if the modifier does not exist
	 */
	public boolean getBooleanModifier(String name)
	{
		if (modifiers.containsKey(name))
		{
			// parseBoolean is true only for "true" in any letter case; a missing modifier also
			// reads as false.
			return (Boolean.parseBoolean(modifiers.get(name)));
		}
		return false;
	}

	/**
	 * @param name 
	 *           modifier name
	 * @param value  
	 *           modifier value
	 */
	public void setModifier(String name, boolean value)
	{
		// Stored as the text "true" or "false". Existing properties receive it only if they have
		// no modifier of this name yet, so a property that already got an earlier value keeps it.
		Boolean temp = new Boolean(value);
		modifiers.put(name, temp.toString());
		for (PolicyProperty prop : properties)
		{
			mergeModifiers(prop);
		}
	}

	/**
	 * @return all modifiers that have been set for this PolicyType 
	 */
	public Map<String, String> getModifiers()
	{
		// Returns the internal map; putting into it does not push the value onto existing
		// properties.
		return modifiers;
	}

	/**
	 * @return List of Strings containing modifier names
	 */
	public List<String> getModifierNames()
	{
		List<String> modNames = new ArrayList();
		for(String name : modifiers.keySet())
		{
			modNames.add(name);
		}
		
		return modNames;
	}
	
	/**
	 * @return return all properties in this PolicyType
	 */
	public Set<PolicyProperty> getProperties()
	{
		// Returns the internal set itself; adding through it skips modifier merging and same-name
		// replacement.
		return properties;
	}
	
	public ArrayList<String> getPropertyNames()
	{
		ArrayList<String> props = new ArrayList();
		for(PolicyProperty propObj : properties)
		{
			props.add(propObj.getName());
		}
		
		return props;
	}

	/**
	 * @param obj PolicyType to be compared to this PolicyType
	 * @return true if obj equals the value of this PolicyType
	 */
	public boolean equals(Object obj)
	{
		if (obj instanceof PolicyType == false)
			return false;
		PolicyType pt = (PolicyType) obj;
		if (!name.equals(pt.name))
			return false;
		if (modifiers.size() != pt.modifiers.size())
			return false;
		Iterator iter = modifiers.keySet().iterator();
		while (iter.hasNext())
		{
			String s = (String) iter.next();
			if (modifiers.get(s).equals(pt.modifiers.get(s)) == false)
				return false;
		}
		if (properties.size() != pt.properties.size())
			return false;
		// Properties match in any order; each one needs an equal partner in the other set.
		for (PolicyProperty p1 : properties)
		{
			boolean ok = false;
			for (PolicyProperty p2 : pt.properties)
			{
				if (p1.equals(p2))
				{
					ok = true;
					break;
				}
			}
			if (!ok)
				return false;
		}
		return true;
	}

	/**
	 * The name is left out, so types differing only by name give the same result.
	 */
	public int hashCode()
	{
		int result = 0;
		for (String key : modifiers.keySet())
		{
			result += key.hashCode() + modifiers.get(key).hashCode();
		}
		for (PolicyProperty prop : properties)
		{
			result += prop.hashCode();
		}
		return result;
	}

	/**
	 * Copies only modifier names the property lacks, so a value already on the property is never
	 * overwritten by the type-level one.
	 */
	private void mergeModifiers(PolicyProperty prop)
	{
		List propMods = prop.getModifierNames();

		for (String name : modifiers.keySet())
		{
			boolean found = false;
			for (int i = 0; i < propMods.size(); i++)
			{
				if (name.equals(propMods.get(i)))
				{
					found = true;
					break;
				}
			}
			if (found != true)
				prop.setModifier(name, Boolean.parseBoolean(modifiers.get(name)));
		}
	}
}
