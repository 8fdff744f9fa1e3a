package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0HTMLObjTmplRevisionMaster business object.
 *
 */
public class Fnd0HTMLObjTmplRevisionMaster extends ExportTemplateRevisionMaster
{
	/**
	* Constructs a Fnd0HTMLObjTmplRevisionMaster object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0HTMLObjTmplRevisionMaster object.
	* @param uid
	*            The unique identifier of the Fnd0HTMLObjTmplRevisionMaster to create.
	*/
	public Fnd0HTMLObjTmplRevisionMaster(Type type, String uid)
	{
		// Adds nothing to ExportTemplateRevisionMaster; type and uid pass straight to the
		// superclass, which holds all state.
		super(type, uid);
	}
}
