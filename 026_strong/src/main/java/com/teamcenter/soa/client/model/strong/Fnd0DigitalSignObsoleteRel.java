package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DigitalSignObsoleteRel"; it adds no properties.
 */
public class Fnd0DigitalSignObsoleteRel extends ImanRelation
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DigitalSignObsoleteRel(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
