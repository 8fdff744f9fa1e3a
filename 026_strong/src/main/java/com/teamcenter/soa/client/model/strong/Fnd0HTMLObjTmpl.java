package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0HTMLObjTmpl business object.
 *
 */
public class Fnd0HTMLObjTmpl extends ExportTemplate
{
	/**
	* Constructs a Fnd0HTMLObjTmpl object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0HTMLObjTmpl object.
	* @param uid
	*            The unique identifier of the Fnd0HTMLObjTmpl to create.
	*/
	public Fnd0HTMLObjTmpl(Type type, String uid)
	{
		// Adds nothing to ExportTemplate; the type and uid pass straight to the superclass.
		super(type, uid);
	}
}
