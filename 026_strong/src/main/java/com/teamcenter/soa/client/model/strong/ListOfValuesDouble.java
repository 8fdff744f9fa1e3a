/*
 * A ListOfValues subtype whose values and limits are doubles. The values and both limits go
 * through the double accessors, and the descriptions come back as a String array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ListOfValuesDouble extends ListOfValues
{
	public ListOfValuesDouble(final Type type, final String uid)
	{
		super(type, uid);
	}

	public double[] get_lov_values() throws NotLoadedException
	{
		return getPropertyObject("lov_values").getDoubleArrayValue();
	}
	/**
	 * Returns a primitive double, so callers cannot get null and must treat any sentinel for a
	 * missing limit themselves.
	 */
	public double get_lov_upper_limit() throws NotLoadedException
	{
		return getPropertyObject("lov_upper_limit").getDoubleValue();
	}
	public double get_lov_lower_limit() throws NotLoadedException
	{
		return getPropertyObject("lov_lower_limit").getDoubleValue();
	}
	/**
	 * This array is separate from lov_values, so index-based pairing needs a length check first.
	 */
	public String[] get_lov_value_descriptions() throws NotLoadedException
	{
		return getPropertyObject("lov_value_descriptions").getStringArrayValue();
	}
}
