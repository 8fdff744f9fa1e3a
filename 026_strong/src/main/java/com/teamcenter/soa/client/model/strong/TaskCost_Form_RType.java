package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
    TaskCost_Form_RType is a subclass of {@link ImanRelation}.
*/

public class TaskCost_Form_RType extends ImanRelation
{
    /**
    * Constructor
    */
    public TaskCost_Form_RType(Type type,String uid)
    {
        // Passes type and uid straight to the superclass; this class adds no state or accessors.
        super(type,uid);
    }

}
