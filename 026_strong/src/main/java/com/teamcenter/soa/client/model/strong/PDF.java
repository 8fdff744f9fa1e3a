/*
 * Extends Dataset with one getter that returns DMI_markup directly from getModelObjectArrayValue
 * as an untyped ModelObject array, without the list-to-array copy used elsewhere.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class PDF extends Dataset
{
    public PDF(final Type type, final String uid)
    {
        super(type, uid);
    }

	public ModelObject[] get_DMI_markup() throws NotLoadedException
	{
		return getPropertyObject( "DMI_markup" ).getModelObjectArrayValue();
	}
}
