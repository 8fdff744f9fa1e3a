package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Master business object for MEWorkareaRevision.
 */ 
public class MEWorkareaRevision_Master extends Form
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEWorkareaRevision_Master(Type type, String uid)
    {
        // Extends Form, so it is not a subtype of MEWorkareaMaster even though both expose cost.
        super(type, uid);
    }

    /**
     * Returns the cost property value as a double value.
     */
    public double get_cost()
        throws NotLoadedException
    {
        // Throws NotLoadedException when "cost" was not loaded.
        return getPropertyObject("cost").getDoubleValue();
    }


}
