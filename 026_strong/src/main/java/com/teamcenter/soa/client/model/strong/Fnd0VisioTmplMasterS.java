package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fnd0VisioTmplMasterS
 *
 */
public class Fnd0VisioTmplMasterS extends Fnd0DiagramTmplMasterS
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioTmplMasterS(Type type, String uid)
	{
		// This only forwards type and uid; behaviour comes from Fnd0DiagramTmplMasterS.
		super(type, uid);
	}
}
