package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The generated strongly-typed model object class for the Fnd0IconResource
 * business object.
 *
 */
public class Fnd0IconResource extends Dataset
{
	/**
	* Constructs a Fnd0IconResource object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0IconResource object.
	* @param uid
	*            The unique identifier of the Fnd0IconResource to create.
	*/
	public Fnd0IconResource(Type type, String uid)
	{
		// Extends Dataset and adds only the checksum getter below.
		super(type, uid);
	}
	

	/**
	* Gets the value of the 'fnd0iconchecksum' double property.
	*
	* @return double The property value.
	*
	* @exception NotLoadedException
	*                Thrown if the property is not currently loaded.
	*/
	public double get_fnd0iconchecksum() throws NotLoadedException
	{
		// The checksum comes back as a primitive double rather than a string, so it can never be
		// null.
		return getPropertyObject("fnd0iconchecksum").getDoubleValue();
	}

}
