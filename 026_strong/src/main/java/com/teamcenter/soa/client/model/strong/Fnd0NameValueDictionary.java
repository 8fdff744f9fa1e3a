package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Describes a name-value pair: its name, the property it targets, and a value type code.
 */
public class Fnd0NameValueDictionary extends POM_object 
{
	/**
	 * Constructs a Fnd0NameValueDictionary object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0NameValueDictionary(Type type, String uid)
	{
	    super( type, uid );
	}
	
	public String 	get_fnd0NVPairName() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0NVPairName");
	     return prop.getStringValue();
	}
	
	public String 	get_fnd0NVPropName() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0NVPropName");
	     return prop.getStringValue();
	}
	
	/**
	 * Returns the int code without interpreting it.
	 */
	public int 	get_fnd0ValueType() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0ValueType");
	     return prop.getIntValue();
	}
	
}
