package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Excel Template Master Object
 *
 */
public class Fnd0XLImpTemplMaster extends Fnd0ImpTemplateMaster
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0XLImpTemplMaster(Type type, String uid)
	{
		// Type and uid are passed on; all properties are inherited from Fnd0ImpTemplateMaster.
		super(type, uid);
	}
}
