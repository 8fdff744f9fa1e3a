/*
 * Typed read-only view of a model object. Each getter fetches one property by string key through
 * getPropertyObject and returns its string value. NotLoadedException from the lookup is passed up
 * unhandled.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ChangeProposalData extends POM_object
{
    /**
     * Forwards type and uid to POM_object and does no other work, so property values are read only
     * when a getter runs.
     */
    public ChangeProposalData(Type type, String uid)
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
	 * Like every getter here, this one is a separate lookup per call and is not cached in this
	 * class, so repeated calls repeat the lookup.
	 */
	public String get_cp_name() throws NotLoadedException
	{
         return getPropertyObject("cp_name").getStringValue();
	}

	public String get_cp_state() throws NotLoadedException
	{
         return getPropertyObject("cp_state").getStringValue();
	}

	public String get_cm_sub_by() throws NotLoadedException
	{
         return getPropertyObject("cm_sub_by").getStringValue();
	}

	public String get_cm_sub_on() throws NotLoadedException
	{
         return getPropertyObject("cm_sub_on").getStringValue();
	}


}
