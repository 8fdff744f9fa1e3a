/*
 * A ListOfValues subtype that adds a reference to another list, an int index array and a boolean.
 * Each getter reads one fixed property name.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ListOfValuesFilter extends ListOfValues
{
	public ListOfValuesFilter(final Type type, final String uid)
	{
		super(type, uid);
	}

	/**
	 * Casts the referenced object to ListOfValues, so any typed subclass such as
	 * ListOfValuesString passes the cast. A non-list object throws ClassCastException, and a null
	 * passes through unchanged.
	 */
	public ListOfValues get_based_on_lov() throws NotLoadedException
	{
		return (ListOfValues)getPropertyObject("based_on_lov").getModelObjectValue();
	}
	public int[] get_shown_value_indexes() throws NotLoadedException
	{
		return getPropertyObject("shown_value_indexes").getIntArrayValue();
	}
	public boolean get_shown_base_all() throws NotLoadedException
	{
		return getPropertyObject("shown_base_all").getBoolValue();
	}
}
