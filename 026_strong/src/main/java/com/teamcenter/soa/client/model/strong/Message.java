package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "Message".
 */
public class Message extends PSSignal
{
    /**
     * Adds no properties of its own beyond PSSignal.
     */
    public Message(Type type, String uid)
    {
        super(type, uid);
    }

}
