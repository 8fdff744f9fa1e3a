package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DelegateConnRevisionMaster"; it adds no properties of its own.
 */
public class Fnd0DelegateConnRevisionMaster extends Fnd0LogicConnRevisionMaster
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DelegateConnRevisionMaster(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
