/*
 * A ListOfValues subtype whose values and limits are ints. The values and both limits go through
 * the int accessors, and the descriptions come back as a String array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ListOfValuesInteger extends ListOfValues
{
	public ListOfValuesInteger(final Type type, final String uid)
	{
		super(type, uid);
	}

	public int[] get_lov_values() throws NotLoadedException
	{
		return getPropertyObject("lov_values").getIntArrayValue();
	}
	/**
	 * Returns a primitive int, so there is no null value; a missing limit cannot be told apart
	 * from a stored number by this getter alone.
	 */
	public int get_lov_upper_limit() throws NotLoadedException
	{
		return getPropertyObject("lov_upper_limit").getIntValue();
	}
	public int get_lov_lower_limit() throws NotLoadedException
	{
		return getPropertyObject("lov_lower_limit").getIntValue();
	}
	/**
	 * The descriptions are stored apart from lov_values, so pairing them by index needs equal
	 * lengths, which this class does not check.
	 */
	public String[] get_lov_value_descriptions() throws NotLoadedException
	{
		return getPropertyObject("lov_value_descriptions").getStringArrayValue();
	}
}
