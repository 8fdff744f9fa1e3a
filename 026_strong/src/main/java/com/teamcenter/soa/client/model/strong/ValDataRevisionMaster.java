package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>ValDataRevisionMaster</code> class.
 * 
 * 
 */
public class ValDataRevisionMaster extends ItemRevision_Master
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public ValDataRevisionMaster(Type type, String uid)
	{
		// Adds no accessors; all behavior comes from ItemRevision_Master.
		super(type, uid);
	}
}
