/*
 * Extends POM_object with two getters: item_rev as an uncast ModelObject and
 * UG_SYNCHRONISATION_DATE as a string.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class PDI_reprev_cache extends POM_object
{
    public PDI_reprev_cache(final Type type, final String uid)
    {
        super(type, uid);
    }

	public ModelObject get_item_rev() throws NotLoadedException
	{
		return getPropertyObject( "item_rev" ).getModelObjectValue();
	}

	/**
	 * Despite the key, this value is read with getStringValue rather than getCalendarValue, so no
	 * date conversion happens here.
	 */
	public String get_UG_SYNCHRONISATION_DATE() throws NotLoadedException
	{
		return getPropertyObject( "UG_SYNCHRONISATION_DATE" ).getStringValue();
	}
}
