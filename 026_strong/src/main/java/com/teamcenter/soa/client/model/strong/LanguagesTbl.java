/*
 * A TableProperties subtype exposing a language string, a reviewOrdered flag and a typed
 * reference. Each getter reads one fixed property name.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class LanguagesTbl extends TableProperties
{
	public LanguagesTbl(final Type type, final String uid)
	{
		super(type, uid);
	}

	public String get_language() throws NotLoadedException
	{
		return getPropertyObject("language").getStringValue();
	}
	public boolean get_reviewOrdered() throws NotLoadedException
	{
		return getPropertyObject("reviewOrdered").getBoolValue();
	}
	/**
	 * Narrows the generic model object to DCt_Language. Any other object type throws
	 * ClassCastException, and a null passes through the cast unchanged.
	 */
	public DCt_Language get_fnd0LanguageTagref() throws NotLoadedException
	{
		return (DCt_Language)getPropertyObject("fnd0LanguageTagref").getModelObjectValue();
	}
}
