package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Adds no members of its own, so every getter comes from Requirement.
 */
public class Fnd0AbstractNote extends Requirement {


/**
 * Constructs a Fnd0AbstractNote instance which has the given instance properties.
 */
	public Fnd0AbstractNote( Type type, String uid )
	{
		// Passes the type and uid straight up; the parent holds all instance state.
		super(type, uid);
	}

}
