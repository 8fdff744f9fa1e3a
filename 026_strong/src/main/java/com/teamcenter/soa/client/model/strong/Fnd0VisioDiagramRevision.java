package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fnd0VisioDiagramRevision
 *
 */
public class Fnd0VisioDiagramRevision extends Fnd0DiagramRevision
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioDiagramRevision(Type type, String uid)
	{
		// This only forwards type and uid; revision properties come from Fnd0DiagramRevision.
		super(type, uid);
	}
}
