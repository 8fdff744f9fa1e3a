package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * The MEWorkareaMaster class is used to represent the base physical workarea.
 */ 
public class MEWorkareaMaster extends POM_application_object
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEWorkareaMaster(Type type, String uid)
    {
        // Extends POM_application_object, not Form, unlike the *_Master form classes that also
        // expose cost.
        super(type, uid);
    }

    /**
     * Returns the cost property value as a double value.
     */
    public double get_cost()
        throws NotLoadedException
    {
        // Throws NotLoadedException when "cost" was not loaded with the object.
        return getPropertyObject("cost").getDoubleValue();
    }


}
