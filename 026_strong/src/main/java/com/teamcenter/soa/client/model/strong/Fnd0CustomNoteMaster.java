package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0CustomNoteMaster"; it adds no properties.
 */
public class Fnd0CustomNoteMaster extends Fnd0AbstractNoteMaster
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0CustomNoteMaster(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
