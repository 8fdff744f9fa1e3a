package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the Fnd0FastenerRevision
 * business object.
 *
 */
public class Fnd0FastenerRevision extends Fnd0FasnFeatureRevision
{
	/**
	* Constructs a Fnd0FastenerRevision object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0FastenerRevision object.
	* @param uid
	*            The unique identifier of the Fnd0FastenerRevision to create.
	*/
	public Fnd0FastenerRevision(Type type, String uid)
	{
		// Adds nothing to Fnd0FasnFeatureRevision; type and uid go to the superclass unchanged,
		// and all properties come from there.
		super(type, uid);
	}
}
