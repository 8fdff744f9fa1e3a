package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Fnd0VisioTmplDataset Visio file template
 *
 */
public class Fnd0VisioTmplDataset extends Dataset
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0VisioTmplDataset(Type type, String uid)
	{
		// Adds nothing beyond Dataset; the template file is reached through inherited accessors.
		super(type, uid);
	}
}
