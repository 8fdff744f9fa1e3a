/*
 * Typed read-only view of a model object. Each getter reads one property by its string key via
 * getPropertyObject and converts it with getStringValue. NotLoadedException from the lookup
 * reaches the caller unchanged.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ChangeReviewData extends POM_object
{
    /**
     * Passes type and uid straight to POM_object and holds no state of its own, so all getters
     * rely on superclass data.
     */
    public ChangeReviewData(Type type, String uid)
    {
        super(type, uid);
    }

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

	/**
	 * The key literal is the only link to the property, so renaming it on one side without the
	 * other breaks the getter only at call time.
	 */
	public String get_rev_state() throws NotLoadedException
	{
         return getPropertyObject("rev_state").getStringValue();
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
