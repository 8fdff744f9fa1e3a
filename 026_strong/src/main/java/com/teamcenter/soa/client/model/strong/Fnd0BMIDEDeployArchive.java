package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0BMIDEDeployArchive extends Dataset {


/**
 * Constructs a Fnd0BMIDEDeployArchive instance which has the given instance properties.
 */
	public Fnd0BMIDEDeployArchive( Type type, String uid )
	{
		// Adds no members of its own; dataset behaviour comes from Dataset.
		super(type, uid);
	}

}
