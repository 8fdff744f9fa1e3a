package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValidationAgentMasterS</code> class.
 * 
 * 
 */
public class ValidationAgentMasterS extends ItemMaster
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValidationAgentMasterS(Type type, String uid)
	{
		// Adds no accessors; all behavior comes from ItemMaster.
		super(type, uid);
	}
}
