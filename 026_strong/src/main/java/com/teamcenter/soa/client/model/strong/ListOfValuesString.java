/*
 * A ListOfValues subtype whose values and limits are strings. The values and descriptions are read
 * as arrays, and each limit as a single string.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ListOfValuesString extends ListOfValues
{
	public ListOfValuesString(final Type type, final String uid)
	{
		super(type, uid);
	}

	public String[] get_lov_values() throws NotLoadedException
	{
		return getPropertyObject("lov_values").getStringArrayValue();
	}
	/**
	 * Both limits are object references, so callers may receive null, depending on what
	 * getStringValue returns.
	 */
	public String get_lov_upper_limit() throws NotLoadedException
	{
		return getPropertyObject("lov_upper_limit").getStringValue();
	}
	public String get_lov_lower_limit() throws NotLoadedException
	{
		return getPropertyObject("lov_lower_limit").getStringValue();
	}
	/**
	 * The description array is read separately from lov_values, so check that the two lengths
	 * agree before pairing them by index.
	 */
	public String[] get_lov_value_descriptions() throws NotLoadedException
	{
		return getPropertyObject("lov_value_descriptions").getStringArrayValue();
	}
}
