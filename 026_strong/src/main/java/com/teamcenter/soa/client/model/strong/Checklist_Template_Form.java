/*
 * Typed read-only view derived from Form that reads four string properties by key through
 * getPropertyObject. The keys are the same as in CheckListSample, so a change to one key set may
 * need the other changed too.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Checklist_Template_Form extends Form
{
    public Checklist_Template_Form(Type type, String uid)
    {
        super(type, uid);
    }

	/**
	 * NotLoadedException from the lookup is not caught here and goes to the caller.
	 */
	public String get_eco_prepare() throws NotLoadedException
	{
         return getPropertyObject("eco_prepare").getStringValue();
	}

	public String get_cost_calc() throws NotLoadedException
	{
         return getPropertyObject("cost_calc").getStringValue();
	}

	public String get_weight_calc() throws NotLoadedException
	{
         return getPropertyObject("weight_calc").getStringValue();
	}

	public String get_eng_estimate() throws NotLoadedException
	{
         return getPropertyObject("eng_estimate").getStringValue();
	}


}
