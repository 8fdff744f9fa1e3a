package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Excel Template Master Secured object
 *
 */
public class Fnd0XLImpTemplMasterS extends Fnd0ImpTemplateMasterS
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0XLImpTemplMasterS(Type type, String uid)
	{
		// This only forwards type and uid; behaviour comes from Fnd0ImpTemplateMasterS.
		super(type, uid);
	}
}
