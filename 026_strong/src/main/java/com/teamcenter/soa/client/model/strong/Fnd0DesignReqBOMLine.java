package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DesignReqBOMLine"; it adds no properties.
 */
public class Fnd0DesignReqBOMLine extends Fnd0ModelReqBOMLine
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DesignReqBOMLine(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
