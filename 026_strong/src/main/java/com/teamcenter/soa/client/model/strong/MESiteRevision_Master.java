package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Master business object for MESiteRevision.
 */ 
public class MESiteRevision_Master extends Form
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MESiteRevision_Master(Type type, String uid)
    {
        // The form is built from type and uid alone; property values are read later through
        // getPropertyObject.
        super(type, uid);
    }

    /**
     * Returns the cost property value as a double value.
     */
    public double get_cost()
        throws NotLoadedException
    {
        // Throws NotLoadedException when "cost" was not loaded into this object, so callers must
        // load the property first.
        return getPropertyObject("cost").getDoubleValue();
    }


}
