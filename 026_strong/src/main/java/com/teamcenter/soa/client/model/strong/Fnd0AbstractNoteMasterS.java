package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Adds no members of its own, so every getter comes from ItemMaster.
 */
public class Fnd0AbstractNoteMasterS extends ItemMaster {


/**
 * Constructs a Fnd0AbstractNoteMasterS instance which has the given instance properties.
 */
	public Fnd0AbstractNoteMasterS( Type type, String uid )
	{
		// Passes the type and uid straight up; the parent holds all instance state.
		super(type, uid);
	}

}
