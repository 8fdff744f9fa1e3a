/*
 * Typed read-only view over POM_object with four string getters. Each getter fetches a property by
 * key via getPropertyObject and passes up NotLoadedException. Checklist_Template_Form uses the
 * same four keys but extends Form instead.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class CheckListSample extends POM_object
{
    public CheckListSample(Type type, String uid)
    {
        super(type, uid);
    }

	/**
	 * The key must match the property name exactly, since the compiler never checks the string.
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
