package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DiagramSnapshot"; it adds no properties.
 */
public class Fnd0DiagramSnapshot extends ImanRelation
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramSnapshot(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
