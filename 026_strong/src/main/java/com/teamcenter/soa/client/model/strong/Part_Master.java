package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for Part_Master.
 */
public class Part_Master extends Form
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public Part_Master(Type objType,String uid)
    {
        // Extends Form, unlike PartMaster, while reading the same key.
        super(objType,uid);
    }
    /**
     * Gets the is designrequired property.
     *
     * @return The is designrequired of this attribute.
     */
    public boolean get_is_designrequired()throws NotLoadedException
    {
        // Returns a primitive boolean.
        return getPropertyObject("is_designrequired").getBoolValue();
    }
}
