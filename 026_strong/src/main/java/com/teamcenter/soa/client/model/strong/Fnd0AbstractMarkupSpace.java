package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Adds no members of its own, so its properties and behaviour come from Fnd0EditContext.
 */
public class Fnd0AbstractMarkupSpace extends Fnd0EditContext {


/**
 * Constructs a Fnd0AbstractMarkupSpace instance which has the given instance properties.
 */
	public Fnd0AbstractMarkupSpace( Type type, String uid )
	{
		// Passes the type and uid straight up; this class holds no state of its own to set up.
		super(type, uid);
	}

}
