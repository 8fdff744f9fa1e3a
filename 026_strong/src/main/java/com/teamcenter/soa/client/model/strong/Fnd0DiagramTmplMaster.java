package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DiagramTmplMaster"; it adds no properties.
 */
public class Fnd0DiagramTmplMaster extends ExportTemplateMaster
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramTmplMaster(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
