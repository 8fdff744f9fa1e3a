package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the Fnd0FastenerMaster
 * business object.
 *
 */
public class Fnd0FastenerMaster extends Fnd0FasnFeatureMaster
{
	/**
	* Constructs a Fnd0FastenerMaster object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0FastenerMaster object.
	* @param uid
	*            The unique identifier of the Fnd0FastenerMaster to create.
	*/
	public Fnd0FastenerMaster(Type type, String uid)
	{
		// Adds nothing to Fnd0FasnFeatureMaster; type and uid go to the superclass unchanged,
		// which holds all state.
		super(type, uid);
	}
}
