package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DiagramMaster"; it adds no properties.
 */
public class Fnd0DiagramMaster extends Item_Master
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramMaster(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
