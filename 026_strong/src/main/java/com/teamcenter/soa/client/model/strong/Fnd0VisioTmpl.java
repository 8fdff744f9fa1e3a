package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fnd0VisioTmpl Visio Diagram Template
 *
 */
public class Fnd0VisioTmpl extends Fnd0DiagramTmpl
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioTmpl(Type type, String uid)
	{
		// This only forwards type and uid; template properties come from Fnd0DiagramTmpl.
		super(type, uid);
	}
}
