package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DiagramTmplMasterS"; it adds no properties.
 */
public class Fnd0DiagramTmplMasterS extends ExportTemplateMasterS
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramTmplMasterS(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
