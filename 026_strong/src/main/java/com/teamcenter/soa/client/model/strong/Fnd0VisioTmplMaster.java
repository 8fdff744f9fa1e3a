package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fnd0VisioTmplMaster
 *
 */
public class Fnd0VisioTmplMaster extends Fnd0DiagramTmplMaster
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioTmplMaster(Type type, String uid)
	{
		// This only forwards type and uid to Fnd0DiagramTmplMaster.
		super(type, uid);
	}
}
