package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DiagramRevisionMaster"; it adds no properties.
 */
public class Fnd0DiagramRevisionMaster extends ItemRevision_Master
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramRevisionMaster(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
