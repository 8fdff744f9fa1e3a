package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Declares no own properties; it maps the server type to its own class.
 */
public class Fnd0VisioTmplRevMasterS extends Fnd0DiagramTmplRevMasterS
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioTmplRevMasterS(Type type, String uid)
	{
		// This only forwards type and uid.
		super(type, uid);
	}
}
