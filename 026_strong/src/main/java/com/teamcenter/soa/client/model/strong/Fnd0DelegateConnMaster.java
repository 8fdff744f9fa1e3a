package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DelegateConnMaster"; it adds no properties.
 */
public class Fnd0DelegateConnMaster extends Fnd0LogicConnMaster
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DelegateConnMaster(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
