package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0GnWOTaskMasterS business object.
 *
 */
public class Fnd0GnWOTaskMasterS extends POM_object
{
	/**
	* Constructs a Fnd0GnWOTaskMasterS object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0GnWOTaskMasterS object.
	* @param uid
	*            The unique identifier of the Fnd0GnWOTaskMasterS to create.
	*/
	public Fnd0GnWOTaskMasterS(Type type, String uid)
	{
		// Extends POM_object directly rather than Form; it adds no properties, and type and uid
		// pass through unchanged.
		super(type, uid);
	}
}
