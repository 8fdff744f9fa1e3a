package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Master business object for MESite.
 */ 
public class MESite_Master extends Form
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MESite_Master(Type type, String uid)
    {
        // Built from type and uid alone; no property value is available until the client loads it.
        super(type, uid);
    }

    /**
     * Returns the cost property value as a double value.
     */
    public double get_cost()
        throws NotLoadedException
    {
        // The "cost" name must match the server property exactly; an unloaded property raises
        // NotLoadedException.
        return getPropertyObject("cost").getDoubleValue();
    }


}
