package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DiagramRevMasterS"; it adds no properties.
 */
public class Fnd0DiagramRevMasterS extends ItemVersionMaster
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramRevMasterS(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
