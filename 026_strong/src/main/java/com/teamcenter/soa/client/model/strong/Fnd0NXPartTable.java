package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Part table object exposing one string array property.
 */
public class Fnd0NXPartTable extends WorkspaceObject 
{
	/**
	 * Constructs a Fnd0NXPartTable object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0NXPartTable(Type type, String uid)
	{
	    super( type, uid );
	}
	
	/**
	 * Returns the array as provided, without checking its length or contents.
	 */
	public String[] 	get_fnd0part_type_data() throws NotLoadedException  
	{
	     Property prop = getPropertyObject("fnd0part_type_data");
	     return prop.getStringArrayValue();
	}
	
}
