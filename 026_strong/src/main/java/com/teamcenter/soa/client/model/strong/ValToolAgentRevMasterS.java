package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValToolAgentRevMasterS</code> class.
 * 
 * 
 */
public class ValToolAgentRevMasterS extends ValidationAgentRevMasterS
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValToolAgentRevMasterS(Type type, String uid)
	{
		// Adds no accessors; all behavior comes from ValidationAgentRevMasterS.
		super(type, uid);
	}
}
