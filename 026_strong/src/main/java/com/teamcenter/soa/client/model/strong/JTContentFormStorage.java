/*
 * Exposes the same five property names and types as JTContentForm, but this class extends
 * POM_object rather than Form. The two types share no getter code, so a change to one class has to
 * be copied into the other by hand.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class JTContentFormStorage extends POM_object
{
	public JTContentFormStorage(final Type type, final String uid)
	{
		super(type, uid);
	}

	/**
	 * Returns a primitive boolean, so the value is read afresh through getBoolValue on every call.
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
