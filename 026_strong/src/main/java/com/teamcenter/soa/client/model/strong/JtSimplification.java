/*
 * A Dataset subtype whose three getters each return a ModelObject array read from a fixed property
 * name. No getter narrows the element type, so callers must cast each element themselves.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class JtSimplification extends Dataset
{
	public JtSimplification(final Type type, final String uid)
	{
		super(type, uid);
	}

	public ModelObject[] get_DMI_markup() throws NotLoadedException
	{
		return getPropertyObject("DMI_markup").getModelObjectArrayValue();
	}
	public ModelObject[] get_IMAN_capture() throws NotLoadedException
	{
		return getPropertyObject("IMAN_capture").getModelObjectArrayValue();
	}
	/**
	 * The property name starts with a digit. Java identifiers cannot, so the method keeps the get_
	 * prefix in front of it.
	 */
	public ModelObject[] get_3DMarkup() throws NotLoadedException
	{
		return getPropertyObject("3DMarkup").getModelObjectArrayValue();
	}
}
