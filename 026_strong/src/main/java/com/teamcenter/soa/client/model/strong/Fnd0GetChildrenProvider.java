package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0GetChildrenProvider business object.
 *
 */
public class Fnd0GetChildrenProvider extends Fnd0BaseProvider
{
	/**
	* Constructs a Fnd0GetChildrenProvider object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0GetChildrenProvider object.
	* @param uid
	*            The unique identifier of the Fnd0GetChildrenProvider to create.
	*/
	public Fnd0GetChildrenProvider(Type type, String uid)
	{
		// Adds nothing to Fnd0BaseProvider; type and uid pass on unchanged, and this class exposes
		// no extra properties.
		super(type, uid);
	}
}
