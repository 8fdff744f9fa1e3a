package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Master business object for MEWorkarea.
 */ 
public class MEWorkarea_Master extends Form
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEWorkarea_Master(Type type, String uid)
    {
        // Extends Form and is separate from MEWorkareaMaster, which extends
        // POM_application_object.
        super(type, uid);
    }

    /**
     * Returns the cost property value as a double value.
     */
    public double get_cost()
        throws NotLoadedException
    {
        // Reads "cost" as a double; NotLoadedException is thrown if it was not loaded.
        return getPropertyObject("cost").getDoubleValue();
    }


}
