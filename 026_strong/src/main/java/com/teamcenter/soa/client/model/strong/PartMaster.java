package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This is property descriptor inteface object for PartMaster.
 */
public class PartMaster extends POM_object
{

    /**
     * Constructs a strongly typed object
     *
     * @param objType
     *        - the Type of this object.
     * @param uid
     *        - the UID of this object.
     */
    public PartMaster(Type objType,String uid)
    {
        // Extends POM_object rather than Item, yet exposes the same "is_designrequired" key as
        // Part.
        super(objType,uid);
    }
    /**
     * Gets the is designrequired property.
     *
     * @return The is designrequired of this attribute.
     */
    public boolean get_is_designrequired()throws NotLoadedException
    {
        // Returns a primitive boolean, so callers never see null.
        return getPropertyObject("is_designrequired").getBoolValue();
    }
}
