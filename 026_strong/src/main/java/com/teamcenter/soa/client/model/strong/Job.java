/*
 * An EPMJob subtype adding one getter. It returns the IMAN_external_object_link property as an
 * untyped ModelObject array, so callers must cast or inspect each element themselves.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Job extends EPMJob
{
	public Job(final Type type, final String uid)
	{
		super(type, uid);
	}

	public ModelObject[] get_IMAN_external_object_link() throws NotLoadedException
	{
		return getPropertyObject("IMAN_external_object_link").getModelObjectArrayValue();
	}
}
