package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValDataRevMasterS</code> class.
 * 
 * 
 */
public class ValDataRevMasterS extends ItemVersionMaster
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValDataRevMasterS(Type type, String uid)
	{
		// Adds no accessors; all behavior comes from ItemVersionMaster.
		super(type, uid);
	}
}
