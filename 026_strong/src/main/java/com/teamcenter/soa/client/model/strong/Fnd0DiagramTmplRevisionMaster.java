package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DiagramTmplRevisionMaster"; it adds no properties of its own.
 */
public class Fnd0DiagramTmplRevisionMaster extends ExportTemplateRevisionMaster
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramTmplRevisionMaster(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
