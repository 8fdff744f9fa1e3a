package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the Fnd0HomeFolder
 * business object.
 *
 */
public class Fnd0HomeFolder extends Folder
{
	/**
	* Constructs a Fnd0HomeFolder object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0HomeFolder object.
	* @param uid
	*            The unique identifier of the Fnd0HomeFolder to create.
	*/
	public Fnd0HomeFolder(Type type, String uid)
	{
		// Adds nothing to Folder; type and uid pass straight through, so all folder behaviour is
		// inherited.
		super(type, uid);
	}
}
