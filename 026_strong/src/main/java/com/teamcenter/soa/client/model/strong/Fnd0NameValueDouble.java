package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Name-value row whose fnd0Value property is read as a double.
 */
public class Fnd0NameValueDouble extends Fnd0NameValue 
{
	/**
	 * Constructs a Fnd0NameValueDouble object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0NameValueDouble(Type type, String uid)
	{
	    super( type, uid );
	}
	
	public String 	get_fnd0Name() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Name");
	     return prop.getStringValue();
	}
	
	/**
	 * The value is a primitive double, so an unset value cannot be told apart from what the server
	 * sends.
	 */
	public double 	get_fnd0Value() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0Value");
	     return prop.getDoubleValue();
	}
	
}
