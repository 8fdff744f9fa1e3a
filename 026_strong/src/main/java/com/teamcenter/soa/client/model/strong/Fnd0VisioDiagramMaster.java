package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fnd0VisioDiagramMaster
 *
 */
public class Fnd0VisioDiagramMaster extends Fnd0DiagramMaster
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioDiagramMaster(Type type, String uid)
	{
		// Type and uid are handled by Fnd0DiagramMaster; no Visio-specific properties are added.
		super(type, uid);
	}
}
