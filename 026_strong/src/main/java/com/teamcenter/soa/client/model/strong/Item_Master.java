/*
 * Reads string properties of a Form subtype by fixed name through the inherited getPropertyObject
 * and holds no fields. Its getters match ItemVersionMaster's, except that previous_item_id takes
 * the place of previous_version_id.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Item_Master extends Form
{
	public Item_Master(final Type type, final String uid)
	{
		super(type, uid);
	}

	public String get_project_id() throws NotLoadedException
	{
		return getPropertyObject("project_id").getStringValue();
	}
	/**
	 * This literal differs from the one in ItemVersionMaster, so code that handles both types
	 * cannot call one shared getter for this value.
	 */
	public String get_previous_item_id() throws NotLoadedException
	{
		return getPropertyObject("previous_item_id").getStringValue();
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
