/*
 * A RuntimeBusinessObject subtype with no properties of its own; the constructor only forwards
 * type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class LineOfUsage extends RuntimeBusinessObject
{
	public LineOfUsage(final Type type, final String uid)
	{
		super(type, uid);
	}

}
