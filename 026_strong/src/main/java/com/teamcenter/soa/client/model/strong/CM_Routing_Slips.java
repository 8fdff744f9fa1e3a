package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CM_Routing_Slips
 *
 */
public class CM_Routing_Slips extends Folder
{
    /**
     * Constructor CM_Routing_Slips
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_Routing_Slips(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // Folder.
        super(type, uid);
    }
}
