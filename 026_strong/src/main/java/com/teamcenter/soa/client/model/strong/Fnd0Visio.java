package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 *  Fnd0Visio Visio File
 *
 */
public class Fnd0Visio extends Dataset
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0Visio(Type type, String uid)
	{
		// Adds nothing beyond Dataset; file access is inherited.
		super(type, uid);
	}
}
