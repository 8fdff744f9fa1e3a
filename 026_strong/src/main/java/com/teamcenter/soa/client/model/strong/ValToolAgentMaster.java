package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValToolAgentMaster</code> class.
 * 
 * 
 */
public class ValToolAgentMaster extends ValidationAgentMaster
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValToolAgentMaster(Type type, String uid)
	{
		// Adds no accessors; all behavior comes from ValidationAgentMaster.
		super(type, uid);
	}
}
