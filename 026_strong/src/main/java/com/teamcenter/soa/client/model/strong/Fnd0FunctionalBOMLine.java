package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0FunctionalBOMLine business object.
 *
 */
public class Fnd0FunctionalBOMLine extends Fnd0BuildingBlockBOMLine
{
	/**
	* Constructs a Fnd0FunctionalBOMLine object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0FunctionalBOMLine object.
	* @param uid
	*            The unique identifier of the Fnd0FunctionalBOMLine to create.
	*/
	public Fnd0FunctionalBOMLine(Type type, String uid)
	{
		// Adds nothing to Fnd0BuildingBlockBOMLine; the type and uid pass on unchanged, and all
		// properties come from there.
		super(type, uid);
	}
}
