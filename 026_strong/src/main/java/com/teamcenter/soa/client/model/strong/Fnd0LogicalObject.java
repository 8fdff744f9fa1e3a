/*
 * Runtime object subtype adding nothing; type and uid go to RuntimeBusinessObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class Fnd0LogicalObject extends RuntimeBusinessObject
{
	public Fnd0LogicalObject(final Type type, final String uid)
	{
		super(type, uid);
	}

}
