/*
 * Gives typed, read-only access to one object's string properties. Each getter looks up a property
 * by its fixed name through the inherited getPropertyObject and returns that property's string
 * value. The class keeps no state of its own, so every call repeats the lookup.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ItemVersionMaster extends POM_application_object
{
	public ItemVersionMaster(final Type type, final String uid)
	{
		super(type, uid);
	}

	/**
	 * Every getter here declares NotLoadedException from the lookup. The quoted name is the only
	 * link to the property, so the compiler cannot catch a typo in it.
	 */
	public String get_project_id() throws NotLoadedException
	{
		return getPropertyObject("project_id").getStringValue();
	}
	public String get_previous_version_id() throws NotLoadedException
	{
		return getPropertyObject("previous_version_id").getStringValue();
	}
	public String get_serial_number() throws NotLoadedException
	{
		return getPropertyObject("serial_number").getStringValue();
	}
	public String get_item_comment() throws NotLoadedException
	{
		return getPropertyObject("item_comment").getStringValue();
	}
	public String get_user_data_1() throws NotLoadedException
	{
		return getPropertyObject("user_data_1").getStringValue();
	}
	public String get_user_data_2() throws NotLoadedException
	{
		return getPropertyObject("user_data_2").getStringValue();
	}
	public String get_user_data_3() throws NotLoadedException
	{
		return getPropertyObject("user_data_3").getStringValue();
	}
}
