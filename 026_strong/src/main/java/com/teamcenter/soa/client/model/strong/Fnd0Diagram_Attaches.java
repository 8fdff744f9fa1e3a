package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0Diagram_Attaches"; it adds no properties.
 */
public class Fnd0Diagram_Attaches extends ImanRelation
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0Diagram_Attaches(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
