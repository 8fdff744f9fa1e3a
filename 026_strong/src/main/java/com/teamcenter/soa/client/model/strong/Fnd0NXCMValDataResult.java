package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Adds the parent names, as a string array, to the inherited result.
 */
public class Fnd0NXCMValDataResult extends Fnd0NXValDataResult 
{
	/**
	 * Constructs a Fnd0NXCMValDataResult object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0NXCMValDataResult(Type type, String uid)
	{
	    super( type, uid );
	}
	
	/**
	 * Returns the array from the property, and it may be empty.
	 */
	public String[] 	get_fnd0parent_valdata_names() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0parent_valdata_names");
	     return prop.getStringArrayValue();
	}
	
}
