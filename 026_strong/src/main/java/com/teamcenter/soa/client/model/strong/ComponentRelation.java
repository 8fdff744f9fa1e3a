/*
 * Typed subclass of ImanRelation that adds one int getter, read by key through getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class ComponentRelation extends ImanRelation
{
    public ComponentRelation(Type type, String uid)
    {
        super(type, uid);
    }

	/**
	 * Returns a primitive int and passes NotLoadedException to the caller.
	 */
	public int get_rel_subtype() throws NotLoadedException
	{
         return getPropertyObject("rel_subtype").getIntValue();
	}


}
