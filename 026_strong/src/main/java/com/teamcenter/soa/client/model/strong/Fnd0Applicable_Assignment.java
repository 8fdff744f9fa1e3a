package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
Indicates that an Applicable event is assigned to an Applicability Result.
 */
public class Fnd0Applicable_Assignment extends ImanRelation {


/**
 * Constructs a Fnd0Applicable_Assignment instance which has the given instance properties.
 */
	public Fnd0Applicable_Assignment( Type type, String uid )
	{
		// Adds no members of its own; relation data comes from ImanRelation.
		super(type, uid);
	}

}
