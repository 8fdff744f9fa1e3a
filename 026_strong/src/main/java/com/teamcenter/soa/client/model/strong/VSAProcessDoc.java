package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>VSAProcessDoc</code> class.
 * 
 * 
 */
public class VSAProcessDoc extends Dataset
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public VSAProcessDoc(Type type, String uid)
	{
		// Adds no accessors beyond those of Dataset.
		super(type, uid);
	}
}
