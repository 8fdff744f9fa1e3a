package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0FastenerMasterS business object.
 *
 */
public class Fnd0FastenerMasterS extends Fnd0FasnFeatureMasterS
{
	/**
	* Constructs a Fnd0FastenerMasterS object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0FastenerMasterS object.
	* @param uid
	*            The unique identifier of the Fnd0FastenerMasterS to create.
	*/
	public Fnd0FastenerMasterS(Type type, String uid)
	{
		// Adds nothing to Fnd0FasnFeatureMasterS; type and uid are handed to the superclass
		// unchanged, with no added properties.
		super(type, uid);
	}
}
