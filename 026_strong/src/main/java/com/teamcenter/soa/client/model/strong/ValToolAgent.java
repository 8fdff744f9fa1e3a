package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValToolAgent</code> class.
 * 
 * 
 */
public class ValToolAgent extends ValidationAgent
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValToolAgent(Type type, String uid)
	{
		// Stores the type and uid through ValidationAgent; one boolean accessor follows.
		super(type, uid);
	}
	
	/**
	 * Returns the <code>is_client_utility</code> attribute value. 
	 * Is the Validation Tool Object a Client Utility
	 * 
	 * @return The <code>is_client_utility</code> attribute value.
	 */
	public boolean get_is_client_utility()
	throws com.teamcenter.soa.exceptions.NotLoadedException
	{
		// A primitive boolean, so an unset value cannot be told apart from a stored false.
		return getPropertyObject("is_client_utility").getBoolValue();
	}
}
