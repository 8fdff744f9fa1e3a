package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fnd0VisioTmplRevision
 *
 */
public class Fnd0VisioTmplRevision extends Fnd0DiagramTmplRevision
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioTmplRevision(Type type, String uid)
	{
		// Type and uid are passed on; revision properties are inherited.
		super(type, uid);
	}
}
