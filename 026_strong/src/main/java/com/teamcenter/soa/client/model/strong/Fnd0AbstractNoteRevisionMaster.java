package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Adds no members of its own, so every getter comes from Requirement_Revision_Master.
 */
public class Fnd0AbstractNoteRevisionMaster extends Requirement_Revision_Master {


/**
 * Constructs a Fnd0AbstractNoteRevisionMaster instance which has the given instance properties.
 */
	public Fnd0AbstractNoteRevisionMaster( Type type, String uid )
	{
		// Passes the type and uid straight up; the parent holds all instance state.
		super(type, uid);
	}

}
