package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the Fnd0Fastener
 * business object.
 *
 */
public class Fnd0Fastener extends Fnd0FasnFeature
{
	/**
	* Constructs a Fnd0Fastener object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0Fastener object.
	* @param uid
	*            The unique identifier of the Fnd0Fastener to create.
	*/
	public Fnd0Fastener(Type type, String uid)
	{
		// Adds nothing to Fnd0FasnFeature; the type and uid go to the superclass unchanged, so all
		// state lives there.
		super(type, uid);
	}
}
