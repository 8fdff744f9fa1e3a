package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Declares no own properties; it exists so the server type maps to a distinct class.
 */
public class Fnd0VisioDiagramRevMasterS extends Fnd0DiagramRevMasterS
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioDiagramRevMasterS(Type type, String uid)
	{
		// This only forwards type and uid.
		super(type, uid);
	}
}
