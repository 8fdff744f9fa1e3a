package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Declares no properties of its own; every accessor comes from Fnd0ModelReqBOMLine.
 */
public class Fnd0ValidationReqBOMLine extends Fnd0ModelReqBOMLine
{
	/**
	 * This constructor is used by Teamcenter to construct Java objects for model objects returned from a SOA operation.
	 * Users are not expected to call the constructor directly.
	 */
	public Fnd0ValidationReqBOMLine(Type type, String uid)
	{
		// The superclass holds the type and uid.
		super(type, uid);
	}
}
