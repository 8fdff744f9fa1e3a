/*
 * A ListOfValues subtype whose values and limits are java.util.Calendar objects. Each getter reads
 * one fixed property through the Calendar accessors, and the descriptions come back as a String
 * array.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class ListOfValuesDate extends ListOfValues
{
	public ListOfValuesDate(final Type type, final String uid)
	{
		super(type, uid);
	}

	public Calendar[] get_lov_values() throws NotLoadedException
	{
		return getPropertyObject("lov_values").getCalendarArrayValue();
	}
	/**
	 * Unlike the char, double and int variants, both limits here are object references, so a
	 * caller may receive null, depending on what getCalendarValue returns.
	 */
	public Calendar get_lov_upper_limit() throws NotLoadedException
	{
		return getPropertyObject("lov_upper_limit").getCalendarValue();
	}
	public Calendar get_lov_lower_limit() throws NotLoadedException
	{
		return getPropertyObject("lov_lower_limit").getCalendarValue();
	}
	/**
	 * The descriptions are read independently of lov_values, so matching them by position relies
	 * on both arrays keeping the same order.
	 */
	public String[] get_lov_value_descriptions() throws NotLoadedException
	{
		return getPropertyObject("lov_value_descriptions").getStringArrayValue();
	}
}
