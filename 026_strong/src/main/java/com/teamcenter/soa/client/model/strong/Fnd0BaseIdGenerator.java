package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
This type represents a specific ID generator.
 */
public class Fnd0BaseIdGenerator extends RuntimeBusinessObject {


/**
 * Constructs a Fnd0BaseIdGenerator instance which has the given instance properties.
 */
	public Fnd0BaseIdGenerator( Type type, String uid )
	{
		// Adds no members of its own; the parent holds all instance state.
		super(type, uid);
	}

}
