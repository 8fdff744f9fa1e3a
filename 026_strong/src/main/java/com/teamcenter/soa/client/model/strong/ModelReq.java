package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the ModelReq business object.
 */
public class ModelReq extends Requirement
{

    /**
     * The constructor for the ModelReq class.
     * @param type The client data model type of the ModelReq.
     * @param uid The UID of the ModelReq.
     */
    public ModelReq(final Type type, final String uid)
    {
        // Passes type and uid unchanged to Requirement; this class adds no state of its own.
        super(type, uid);
    }
}
