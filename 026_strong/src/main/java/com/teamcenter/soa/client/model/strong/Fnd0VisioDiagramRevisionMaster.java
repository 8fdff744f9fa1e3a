package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fnd0VisioDiagramRevisionMaster
 *
 */
public class Fnd0VisioDiagramRevisionMaster extends Fnd0DiagramRevisionMaster
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioDiagramRevisionMaster(Type type, String uid)
	{
		// Type and uid are passed on; all properties are inherited from Fnd0DiagramRevisionMaster.
		super(type, uid);
	}
}
