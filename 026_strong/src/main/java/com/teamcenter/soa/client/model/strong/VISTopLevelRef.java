package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Teamcenter <code>VISTopLevelRef</code> class.
 * 
 * 
 */
public class VISTopLevelRef extends ImanRelation
{
	/**
	 * Parameterized constructor which set the given type and uid
	 * 
	 * @param type model type of the object
	 * @param uid uid of the object
	 */
	public VISTopLevelRef(Type type, String uid)
	{
		// Adds no accessors; a relation of this type reads everything through ImanRelation.
		super(type, uid);
	}
}
