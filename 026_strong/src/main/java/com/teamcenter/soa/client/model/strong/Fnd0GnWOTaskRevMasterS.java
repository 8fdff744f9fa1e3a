package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0GnWOTaskRevMasterS business object.
 *
 */
public class Fnd0GnWOTaskRevMasterS extends POM_object
{
	/**
	* Constructs a Fnd0GnWOTaskRevMasterS object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0GnWOTaskRevMasterS object.
	* @param uid
	*            The unique identifier of the Fnd0GnWOTaskRevMasterS to create.
	*/
	public Fnd0GnWOTaskRevMasterS(Type type, String uid)
	{
		// Extends POM_object directly rather than Form; it adds no properties, and type and uid
		// pass through unchanged.
		super(type, uid);
	}
}
