package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DigitalSignIncludeRel"; it adds no properties.
 */
public class Fnd0DigitalSignIncludeRel extends ImanRelation
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DigitalSignIncludeRel(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
