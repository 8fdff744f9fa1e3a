package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Master business object for MEStationRevision.
 */ 
public class MEStationRevision_Master extends Form
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEStationRevision_Master(Type type, String uid)
    {
        // Extends Form rather than the workarea masters, so it shares only Form behaviour with
        // them.
        super(type, uid);
    }

    /**
     * Returns the cost property value as a double value.
     */
    public double get_cost()
        throws NotLoadedException
    {
        // The value comes back as a primitive double, so the getter has no null result; an
        // unloaded "cost" throws instead.
        return getPropertyObject("cost").getDoubleValue();
    }


}
