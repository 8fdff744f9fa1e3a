/*
 * A Dataset subtype with no properties of its own; the constructor only forwards type and uid.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

public class JPEG_Thumbnail extends Dataset
{
	public JPEG_Thumbnail(final Type type, final String uid)
	{
		super(type, uid);
	}

}
