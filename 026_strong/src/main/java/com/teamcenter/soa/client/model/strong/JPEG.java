/*
 * A Dataset subtype that adds a single getter. The getter returns the objects in the DMI_markup
 * property as an untyped ModelObject array, so callers must cast each element themselves.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class JPEG extends Dataset
{
	public JPEG(final Type type, final String uid)
	{
		super(type, uid);
	}

	public ModelObject[] get_DMI_markup() throws NotLoadedException
	{
		return getPropertyObject("DMI_markup").getModelObjectArrayValue();
	}
}
