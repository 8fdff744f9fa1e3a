package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Fnd0AdminLOVValue extends WorkspaceObject {


/**
 * Constructs a Fnd0AdminLOVValue instance which has the given instance properties.
 */
	public Fnd0AdminLOVValue( Type type, String uid )
	{
		super(type, uid);
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 1..1
	 * Attribute for storing the LOV value
	 */
	public String get_fnd0lov_value() throws NotLoadedException
	{
		// Declared 1..1, so a loaded value is expected; the other two LOV getters are 0..1 and may
		// carry no value.
		return getPropertyObject("fnd0lov_value").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Attribute for storing the LOV Description
	 */
	public String get_fnd0lov_description() throws NotLoadedException
	{
		// Declared 0..1, so callers should allow for no description being set.
		return getPropertyObject("fnd0lov_description").getStringValue();
	}

	/**
	 * A property for /cdm-arch/role=instanceattribute ''string'' @ 0..1
	 * Attribute for storing the LOV category
	 */
	public String get_fnd0lov_category() throws NotLoadedException
	{
		// Declared 0..1, so callers should allow for no category being set.
		return getPropertyObject("fnd0lov_category").getStringValue();
	}

}
