package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the Fnd0GnWOTaskMaster
 * business object.
 *
 */
public class Fnd0GnWOTaskMaster extends Form
{
	/**
	* Constructs a Fnd0GnWOTaskMaster object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0GnWOTaskMaster object.
	* @param uid
	*            The unique identifier of the Fnd0GnWOTaskMaster to create.
	*/
	public Fnd0GnWOTaskMaster(Type type, String uid)
	{
		// Extends Form with no added properties; type and uid go to the superclass unchanged.
		super(type, uid);
	}
}
