package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValidationAgent</code> class.
 * 
 * 
 */
public class ValidationAgent extends Item
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValidationAgent(Type type, String uid)
	{
		// Adds no accessors; all behavior comes from Item.
		super(type, uid);
	}
}
