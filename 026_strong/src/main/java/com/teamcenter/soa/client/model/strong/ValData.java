package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValData</code> class.
 * 
 * 
 */
public class ValData extends Item
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValData(Type type, String uid)
	{
		// Adds no accessors; all behavior comes from Item.
		super(type, uid);
	}
}
