package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

@SuppressWarnings("unused")
public class BillRate extends WorkspaceObject 
{
    public BillRate(Type type,String uid)
    {
        super(type, uid);
    }

    /**
     * The type is a plain int, and this class maps none of its values.
     */
    public int get_tc_type() throws NotLoadedException
    {
        return getPropertyObject("tc_type").getIntValue();
    }

    /**
     * The cast throws ClassCastException if the property holds something other than a CostValue.
     */
    public CostValue get_costvalue_form_tag() throws NotLoadedException
    {
        return (CostValue)getPropertyObject("costvalue_form_tag").getModelObjectValue();
    }
}
