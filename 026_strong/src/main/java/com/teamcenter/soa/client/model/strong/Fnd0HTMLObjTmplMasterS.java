package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0HTMLObjTmplMasterS business object.
 *
 */
public class Fnd0HTMLObjTmplMasterS extends ExportTemplateMasterS
{
	/**
	* Constructs a Fnd0HTMLObjTmplMasterS object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0HTMLObjTmplMasterS object.
	* @param uid
	*            The unique identifier of the Fnd0HTMLObjTmplMasterS to create.
	*/
	public Fnd0HTMLObjTmplMasterS(Type type, String uid)
	{
		// Adds nothing to ExportTemplateMasterS; type and uid pass straight to the superclass,
		// which holds all state.
		super(type, uid);
	}
}
