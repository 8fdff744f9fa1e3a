package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0CustomUserProfile"; it adds no properties.
 */
public class Fnd0CustomUserProfile extends POM_object
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0CustomUserProfile(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
