package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The class is used to represent the business object of type "Message_Revision".
 */
public class Message_Revision extends PSSignalRevision
{
    /**
     * Adds no properties of its own beyond PSSignalRevision.
     */
    public Message_Revision(Type type, String uid)
    {
        super(type, uid);
    }

}
