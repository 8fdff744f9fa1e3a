package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValidationAgentMaster</code> class.
 * 
 * 
 */
public class ValidationAgentMaster extends Item_Master
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValidationAgentMaster(Type type, String uid)
	{
		// Adds no accessors; all behavior comes from Item_Master.
		super(type, uid);
	}
}
