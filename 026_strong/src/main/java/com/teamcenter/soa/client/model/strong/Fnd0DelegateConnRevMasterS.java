package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DelegateConnRevMasterS"; it adds no properties of its own.
 */
public class Fnd0DelegateConnRevMasterS extends Fnd0LogicConnRevMasterS
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DelegateConnRevMasterS(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
