package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0FastenerRevMasterS business object.
 *
 */
public class Fnd0FastenerRevMasterS extends Fnd0FasnFeatureRevMasterS
{
	/**
	* Constructs a Fnd0FastenerRevMasterS object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0FastenerRevMasterS object.
	* @param uid
	*            The unique identifier of the Fnd0FastenerRevMasterS to create.
	*/
	public Fnd0FastenerRevMasterS(Type type, String uid)
	{
		// Adds nothing to Fnd0FasnFeatureRevMasterS; type and uid are handed to the superclass
		// unchanged, with no properties added here.
		super(type, uid);
	}
}
