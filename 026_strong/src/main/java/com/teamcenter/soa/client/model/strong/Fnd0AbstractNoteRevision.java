package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Adds no members of its own, so every getter comes from Requirement_Revision.
 */
public class Fnd0AbstractNoteRevision extends Requirement_Revision {


/**
 * Constructs a Fnd0AbstractNoteRevision instance which has the given instance properties.
 */
	public Fnd0AbstractNoteRevision( Type type, String uid )
	{
		// Passes the type and uid straight up; the parent holds all instance state.
		super(type, uid);
	}

}
