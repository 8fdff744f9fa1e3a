package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DesignToBomLink"; it adds no properties.
 */
public class Fnd0DesignToBomLink extends ImanRelation
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DesignToBomLink(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
