/*
 * Extends POM_object with two getters that each read one named property through getPropertyObject
 * and let NotLoadedException reach the caller.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class NextIdField extends POM_object
{
    public NextIdField(final Type type, final String uid)
    {
        super(type, uid);
    }

	public String get_next_id() throws NotLoadedException
	{
		return getPropertyObject( "next_id" ).getStringValue();
	}

	/**
	 * The reference comes back as an untyped ModelObject with no cast, so callers must narrow it
	 * themselves.
	 */
	public ModelObject get_name_field_tag() throws NotLoadedException
	{
		return getPropertyObject( "name_field_tag" ).getModelObjectValue();
	}
}
