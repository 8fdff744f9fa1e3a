package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Base for the typed name-value rows. The subclasses each add fnd0Name and fnd0Value.
 */
public class Fnd0NameValue extends Fnd0TableRow 
{
	/**
	 * Constructs a Fnd0NameValue object with the specified uid.
	 *
	 * @param uid the String representing the uid of the ModelObject.
	 * @param type The Type object for this ModelObject.
	 */
	public Fnd0NameValue(Type type, String uid)
	{
	    super( type, uid );
	}
	
}
