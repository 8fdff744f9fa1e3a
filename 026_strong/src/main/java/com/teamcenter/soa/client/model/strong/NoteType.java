/*
 * Extends POM_object with getters for three string properties and one reference property. Each
 * getter reads one named property through getPropertyObject and propagates NotLoadedException.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class NoteType extends POM_object
{
    public NoteType(final Type type, final String uid)
    {
        super(type, uid);
    }

	public String get_name() throws NotLoadedException
	{
		return getPropertyObject( "name" ).getStringValue();
	}

	public String get_desc() throws NotLoadedException
	{
		return getPropertyObject( "desc" ).getStringValue();
	}

	public String get_default_value() throws NotLoadedException
	{
		return getPropertyObject( "default_value" ).getStringValue();
	}

	/**
	 * lov is returned as a plain ModelObject with no cast, so a reference of any type passes
	 * through unchanged.
	 */
	public ModelObject get_lov() throws NotLoadedException
	{
		return getPropertyObject( "lov" ).getModelObjectValue();
	}
}
