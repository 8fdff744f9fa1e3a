package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0CustomNoteMasterS"; it adds no properties.
 */
public class Fnd0CustomNoteMasterS extends Fnd0AbstractNoteMasterS
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0CustomNoteMasterS(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
