package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "Message_Master".
 */
public class Message_Master extends Form
{
    /**
     * Adds no properties of its own beyond Form.
     */
    public Message_Master(Type type, String uid)
    {
        super(type, uid);
    }

}
