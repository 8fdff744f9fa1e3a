package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DelegateConnRevision"; it adds no properties.
 */
public class Fnd0DelegateConnRevision extends Fnd0LogicConnRevision
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DelegateConnRevision(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
