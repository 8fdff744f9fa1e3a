/*
 * Typed read-only view of a model object. Each getter looks up one property by its string key
 * through getPropertyObject and returns the string value. Any NotLoadedException from the lookup
 * passes up to the caller uncaught.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ChangeOrderData extends POM_object
{
    /**
     * Only forwards type and uid to POM_object and reads no property, so every getter depends on
     * what the superclass already holds.
     */
    public ChangeOrderData(Type type, String uid)
    {
        super(type, uid);
    }

	/**
	 * The key is a plain string literal, so the compiler cannot catch a mistyped key; it must
	 * match the property name exactly.
	 */
	public String get_cm_reason() throws NotLoadedException
	{
         return getPropertyObject("cm_reason").getStringValue();
	}

	public String get_cm_reason_desc() throws NotLoadedException
	{
         return getPropertyObject("cm_reason_desc").getStringValue();
	}

	public String get_cm_desc() throws NotLoadedException
	{
         return getPropertyObject("cm_desc").getStringValue();
	}

	public String get_co_state() throws NotLoadedException
	{
         return getPropertyObject("co_state").getStringValue();
	}

	public String get_cm_sub_by() throws NotLoadedException
	{
         return getPropertyObject("cm_sub_by").getStringValue();
	}

	public String get_cm_sub_on() throws NotLoadedException
	{
         return getPropertyObject("cm_sub_on").getStringValue();
	}

	public String get_rev_charge() throws NotLoadedException
	{
         return getPropertyObject("rev_charge").getStringValue();
	}


}
