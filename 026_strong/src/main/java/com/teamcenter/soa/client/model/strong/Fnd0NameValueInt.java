package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Name-value row whose fnd0Value property is read as an int.
 */
public class Fnd0NameValueInt extends Fnd0NameValue 
{
	/**
	 * Constructs a Fnd0NameValueInt object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0NameValueInt(Type type, String uid)
	{
	    super( type, uid );
	}
	
	public String 	get_fnd0Name() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Name");
	     return prop.getStringValue();
	}
	
	/**
	 * Returns a primitive int, so an unset value cannot be shown as null.
	 */
	public int 	get_fnd0Value() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Value");
	     return prop.getIntValue();
	}
	
}
