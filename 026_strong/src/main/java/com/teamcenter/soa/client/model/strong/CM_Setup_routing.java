package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CM_Setup_routing
 *
 */
public class CM_Setup_routing extends Folder
{
    /**
     * Constructor CM_Setup_routing
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_Setup_routing(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // Folder.
        super(type, uid);
    }
}
