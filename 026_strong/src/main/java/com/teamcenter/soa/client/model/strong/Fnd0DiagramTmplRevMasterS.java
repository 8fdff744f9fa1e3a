package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DiagramTmplRevMasterS"; it adds no properties of its own.
 */
public class Fnd0DiagramTmplRevMasterS extends ExportTemplateRevMasterS
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DiagramTmplRevMasterS(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
