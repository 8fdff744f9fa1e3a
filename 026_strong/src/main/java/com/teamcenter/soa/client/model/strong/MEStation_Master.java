package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Master business object for MEStation.
 */ 
public class MEStation_Master extends Form
{
    /**
     * Initialize a newly allocated object.
     *
     * @param type
     *
     * @param uid
     */
    public MEStation_Master(Type type, String uid)
    {
        // The constructor only forwards type and uid; the getter below reads whatever the client
        // model has loaded.
        super(type, uid);
    }

    /**
     * Returns the cost property value as a double value.
     */
    public double get_cost()
        throws NotLoadedException
    {
        // Reads "cost" as a double; NotLoadedException is thrown when the property was not fetched
        // first.
        return getPropertyObject("cost").getDoubleValue();
    }


}
