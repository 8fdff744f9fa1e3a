/*
 * A ListOfValues subtype whose values and limits are chars. The values and both limits go through
 * the char accessors, and the descriptions come back as a String array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ListOfValuesChar extends ListOfValues
{
	public ListOfValuesChar(final Type type, final String uid)
	{
		super(type, uid);
	}

	/**
	 * Values and descriptions are separate arrays. Nothing here ties their lengths together, so
	 * callers must check both before pairing them by index.
	 */
	public char[] get_lov_values() throws NotLoadedException
	{
		return getPropertyObject("lov_values").getCharArrayValue();
	}
	/**
	 * Returns a primitive char, so there is no null value to signal that a limit is absent.
	 */
	public char get_lov_upper_limit() throws NotLoadedException
	{
		return getPropertyObject("lov_upper_limit").getCharValue();
	}
	public char get_lov_lower_limit() throws NotLoadedException
	{
		return getPropertyObject("lov_lower_limit").getCharValue();
	}
	public String[] get_lov_value_descriptions() throws NotLoadedException
	{
		return getPropertyObject("lov_value_descriptions").getStringArrayValue();
	}
}
