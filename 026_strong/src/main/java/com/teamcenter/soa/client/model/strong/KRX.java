/*
 * A Dataset subtype with no properties of its own; the constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class KRX extends Dataset
{
	public KRX(final Type type, final String uid)
	{
		super(type, uid);
	}

}
