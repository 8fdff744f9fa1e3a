/*
 * Extends POM_object with getters for a dataset reference as a plain ModelObject, two Calendar
 * values, and a pathname string. Each getter reads one named property through getPropertyObject
 * and propagates NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Calendar;

public class PDI_file_cache extends POM_object
{
    public PDI_file_cache(final Type type, final String uid)
    {
        super(type, uid);
    }

	public ModelObject get_dataset() throws NotLoadedException
	{
		return getPropertyObject( "dataset" ).getModelObjectValue();
	}

	public Calendar get_date_created() throws NotLoadedException
	{
		return getPropertyObject( "date_created" ).getCalendarValue();
	}

	/**
	 * dlm is read with the same Calendar accessor as date_created; no ordering between the two
	 * values is checked.
	 */
	public Calendar get_dlm() throws NotLoadedException
	{
		return getPropertyObject( "dlm" ).getCalendarValue();
	}

	public String get_pathname() throws NotLoadedException
	{
		return getPropertyObject( "pathname" ).getStringValue();
	}
}
