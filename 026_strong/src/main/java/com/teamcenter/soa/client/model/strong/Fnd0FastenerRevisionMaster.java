package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0FastenerRevisionMaster business object.
 *
 */
public class Fnd0FastenerRevisionMaster extends Fnd0FasnFeatureRevisionMaster
{
	/**
	* Constructs a Fnd0FastenerRevisionMaster object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0FastenerRevisionMaster object.
	* @param uid
	*            The unique identifier of the Fnd0FastenerRevisionMaster to create.
	*/
	public Fnd0FastenerRevisionMaster(Type type, String uid)
	{
		// Adds nothing to Fnd0FasnFeatureRevisionMaster; type and uid are handed to the superclass
		// unchanged, and it declares no properties of its own.
		super(type, uid);
	}
}
