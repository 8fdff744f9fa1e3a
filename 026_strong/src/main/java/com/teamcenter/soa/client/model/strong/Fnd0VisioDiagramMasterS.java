package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fnd0VisioDiagramMasterS
 *
 */
public class Fnd0VisioDiagramMasterS extends Fnd0DiagramMasterS
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioDiagramMasterS(Type type, String uid)
	{
		// This only forwards type and uid; all behaviour comes from Fnd0DiagramMasterS.
		super(type, uid);
	}
}
