package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The generated strongly-typed model object class for the
 * Fnd0HTMLObjTmplRevMasterS business object.
 *
 */
public class Fnd0HTMLObjTmplRevMasterS extends ExportTemplateRevMasterS
{
	/**
	* Constructs a Fnd0HTMLObjTmplRevMasterS object with the specified 
	* unique identifier in the Teamcenter database.
	*
	* @param type The type for the newly constructed Fnd0HTMLObjTmplRevMasterS object.
	* @param uid
	*            The unique identifier of the Fnd0HTMLObjTmplRevMasterS to create.
	*/
	public Fnd0HTMLObjTmplRevMasterS(Type type, String uid)
	{
		// Adds nothing to ExportTemplateRevMasterS; type and uid pass straight to the superclass,
		// which holds all state.
		super(type, uid);
	}
}
