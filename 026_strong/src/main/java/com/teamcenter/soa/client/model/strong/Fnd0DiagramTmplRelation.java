package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DiagramTmplRelation"; it adds no properties.
 */
public class Fnd0DiagramTmplRelation extends ImanRelation
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramTmplRelation(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
