package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The MEWorkareaVersionMaster class is used to represent a workarea version.
 */ 
public class MEWorkareaVersionMaster extends POM_application_object
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEWorkareaVersionMaster(Type type, String uid)
    {
        // Extends POM_application_object like MEWorkareaMaster and exposes the same single cost
        // getter.
        super(type, uid);
    }

    /**
     * Returns the cost property value as a double value.
     */
    public double get_cost()
        throws NotLoadedException
    {
        // A primitive double; an unloaded property throws NotLoadedException instead of returning
        // a default.
        return getPropertyObject("cost").getDoubleValue();
    }


}
