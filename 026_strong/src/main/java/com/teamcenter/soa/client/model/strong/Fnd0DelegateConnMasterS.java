package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DelegateConnMasterS"; it adds no properties.
 */
public class Fnd0DelegateConnMasterS extends Fnd0LogicConnMasterS
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DelegateConnMasterS(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
