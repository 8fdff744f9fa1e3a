package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DiagramMasterS"; it adds no properties.
 */
public class Fnd0DiagramMasterS extends ItemMaster
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramMasterS(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
