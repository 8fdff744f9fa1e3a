package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
Base provider class from which all specific providers extend. These specific providers will fetch the attribute
and relation information for the runtime/virtual hierarchy and implement the behavior.
 */
public class Fnd0BaseProvider extends RuntimeBusinessObject {


/**
 * Constructs a Fnd0BaseProvider instance which has the given instance properties.
 */
	public Fnd0BaseProvider( Type type, String uid )
	{
		// Adds no members of its own; specific providers extend it.
		super(type, uid);
	}

}
