package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the Fnd0GroupMemberLOV
 * business object.
 *
 */
public class Fnd0GroupMemberLOV extends Fnd0ListOfValuesDynamic
{
	/**
	* Constructs a Fnd0GroupMemberLOV object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0GroupMemberLOV object.
	* @param uid
	*            The unique identifier of the Fnd0GroupMemberLOV to create.
	*/
	public Fnd0GroupMemberLOV(Type type, String uid)
	{
		// Adds nothing to Fnd0ListOfValuesDynamic; type and uid pass on unchanged, so all
		// behaviour is inherited.
		super(type, uid);
	}
}
