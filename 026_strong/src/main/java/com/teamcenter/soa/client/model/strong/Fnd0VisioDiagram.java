package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Declares no own properties; every accessor comes from Fnd0Diagram.
 */
public class Fnd0VisioDiagram extends Fnd0Diagram
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioDiagram(Type type, String uid)
	{
		// This only forwards type and uid.
		super(type, uid);
	}
}
