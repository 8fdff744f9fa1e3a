package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0GnWOTaskRevisionMaster business object.
 *
 */
public class Fnd0GnWOTaskRevisionMaster extends Form
{
	/**
	* Constructs a Fnd0GnWOTaskRevisionMaster object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0GnWOTaskRevisionMaster object.
	* @param uid
	*            The unique identifier of the Fnd0GnWOTaskRevisionMaster to create.
	*/
	public Fnd0GnWOTaskRevisionMaster(Type type, String uid)
	{
		// Extends Form and adds nothing; type and uid are handed to the superclass unchanged, as
		// in Fnd0GnWOTaskMaster.
		super(type, uid);
	}
}
