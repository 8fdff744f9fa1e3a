package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Strong type for "Fnd0DelegateConn"; it adds no properties.
 */
public class Fnd0DelegateConn extends Fnd0LogicConn
{
	/**
	 *	Used by the framework to instantiate this class.
	 */
	public Fnd0DelegateConn(Type objType, String vecNum)
	{
			super(objType, vecNum);
	}
	
}
