package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValToolAgentMasterS</code> class.
 * 
 * 
 */
public class ValToolAgentMasterS extends ValidationAgentMasterS
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValToolAgentMasterS(Type type, String uid)
	{
		// Adds no accessors; all behavior comes from ValidationAgentMasterS.
		super(type, uid);
	}
}
