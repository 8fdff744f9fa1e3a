package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "MessageRevMaster".
 */
public class MessageRevMaster extends POM_object
{
    /**
     * Adds no properties of its own beyond POM_object.
     */
    public MessageRevMaster(Type type, String uid)
    {
        super(type, uid);
    }

}
