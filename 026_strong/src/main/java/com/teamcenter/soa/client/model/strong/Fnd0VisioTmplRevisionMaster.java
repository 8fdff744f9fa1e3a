package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fnd0VisioTmplRevisionMaster
 *
 */
public class Fnd0VisioTmplRevisionMaster extends Fnd0DiagramTmplRevisionMaster
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioTmplRevisionMaster(Type type, String uid)
	{
		// This only forwards type and uid to Fnd0DiagramTmplRevisionMaster.
		super(type, uid);
	}
}
