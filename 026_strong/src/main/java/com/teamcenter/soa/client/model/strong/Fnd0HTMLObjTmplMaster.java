package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0HTMLObjTmplMaster business object.
 *
 */
public class Fnd0HTMLObjTmplMaster extends ExportTemplateMaster
{
	/**
	* Constructs a Fnd0HTMLObjTmplMaster object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0HTMLObjTmplMaster object.
	* @param uid
	*            The unique identifier of the Fnd0HTMLObjTmplMaster to create.
	*/
	public Fnd0HTMLObjTmplMaster(Type type, String uid)
	{
		// Adds nothing to ExportTemplateMaster; type and uid pass straight to the superclass,
		// which holds all state.
		super(type, uid);
	}
}
