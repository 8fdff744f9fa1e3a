package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for PartVerMaster.
 */
public class PartVerMaster extends POM_object
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public PartVerMaster(Type objType,String uid)
    {
        // Only forwards to POM_object.
        super(objType,uid);
    }
    /**
     * Gets the source property.
     *
     * @return The source of this attribute.
     */
    public int get_source()throws NotLoadedException
    {
        // Returned as a primitive int, so there is no null case.
        return getPropertyObject("source").getIntValue();
    }
}
