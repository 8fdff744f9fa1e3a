package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValToolAgentRevisionMaster</code> class.
 * 
 * 
 */
public class ValToolAgentRevisionMaster extends ValidationAgentRevisionMaster
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValToolAgentRevisionMaster(Type type, String uid)
	{
		// Adds no accessors; all behavior comes from ValidationAgentRevisionMaster.
		super(type, uid);
	}
}
