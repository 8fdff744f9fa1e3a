package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Adds no members of its own, so every getter comes from ItemVersionMaster.
 */
public class Fnd0AbstractNoteRevMasterS extends ItemVersionMaster {


/**
 * Constructs a Fnd0AbstractNoteRevMasterS instance which has the given instance properties.
 */
	public Fnd0AbstractNoteRevMasterS( Type type, String uid )
	{
		// Passes the type and uid straight up; the parent holds all instance state.
		super(type, uid);
	}

}
