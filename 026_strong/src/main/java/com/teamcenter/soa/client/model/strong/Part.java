package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for Part.
 */
public class Part extends Item
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Part(Type objType,String uid)
    {
        // Only forwards to Item.
        super(objType,uid);
    }
    /**
     * Gets the is designrequired property.
     *
     * @return The is designrequired of this attribute.
     */
    public boolean get_is_designrequired()throws NotLoadedException
    {
        // Returns a primitive boolean, so there is no null case to handle.
        return getPropertyObject("is_designrequired").getBoolValue();
    }
}
