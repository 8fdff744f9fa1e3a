/*
 * Typed read-only view of a model object whose getters each fetch one property by string key
 * through getPropertyObject. Unlike the other change classes, the getters use several converters:
 * getStringValue, getBoolValue, getModelObjectValue, getModelObjectArrayValue and
 * getStringArrayValue. The caller must pick the getter whose return type matches the property.
 * NotLoadedException from any lookup passes up unhandled.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ChangeTypeData extends POM_object
{
    public ChangeTypeData(Type type, String uid)
    {
        super(type, uid);
    }

	public String get_name() throws NotLoadedException
	{
         return getPropertyObject("name").getStringValue();
	}

	/**
	 * Returns a primitive boolean, so the result can never be null.
	 */
	public boolean get_is_effectivity_shared() throws NotLoadedException
	{
         return getPropertyObject("is_effectivity_shared").getBoolValue();
	}

	/**
	 * Returns a reference to another model object rather than its data, so the caller needs a
	 * further getter to read from it.
	 */
	public ModelObject get_id_format() throws NotLoadedException
	{
         return getPropertyObject("id_format").getModelObjectValue();
	}

	public ModelObject get_rev_id_format() throws NotLoadedException
	{
         return getPropertyObject("rev_id_format").getModelObjectValue();
	}

	/**
	 * Gives the whole multi-valued property as one array of model objects.
	 */
	public ModelObject[] get_form_types() throws NotLoadedException
	{
         return getPropertyObject("form_types").getModelObjectArrayValue();
	}

	/**
	 * Returns a String array, unlike get_form_types, which returns model objects.
	 */
	public String[] get_processes() throws NotLoadedException
	{
         return getPropertyObject("processes").getStringArrayValue();
	}

	public String get_object_type() throws NotLoadedException
	{
         return getPropertyObject("object_type").getStringValue();
	}

	public String get_object_name() throws NotLoadedException
	{
         return getPropertyObject("object_name").getStringValue();
	}

	public String get_object_full_name() throws NotLoadedException
	{
         return getPropertyObject("object_full_name").getStringValue();
	}


}
