/*
 * A Form subtype that exposes four boolean flags and one string identifier. Each getter reads its
 * property by fixed name through getPropertyObject and converts the value with the matching typed
 * accessor.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class JTContentForm extends Form
{
	public JTContentForm(final Type type, final String uid)
	{
		super(type, uid);
	}

	/**
	 * The four flag getters return primitive booleans from getBoolValue, so the result can never
	 * be null. A property that has not been loaded surfaces as NotLoadedException instead.
	 */
	public boolean get_pmi() throws NotLoadedException
	{
		return getPropertyObject("pmi").getBoolValue();
	}
	public boolean get_geometry() throws NotLoadedException
	{
		return getPropertyObject("geometry").getBoolValue();
	}
	public boolean get_material_overrides() throws NotLoadedException
	{
		return getPropertyObject("material_overrides").getBoolValue();
	}
	public boolean get_cad_attributes() throws NotLoadedException
	{
		return getPropertyObject("cad_attributes").getBoolValue();
	}
	public String get_jt_id() throws NotLoadedException
	{
		return getPropertyObject("jt_id").getStringValue();
	}
}
