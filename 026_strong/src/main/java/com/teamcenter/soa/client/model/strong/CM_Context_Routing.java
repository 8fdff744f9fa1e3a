package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CM_Context_Routing
 *
 */
public class CM_Context_Routing extends Folder
{
    /**
     * Constructor CM_Context_Routing
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_Context_Routing(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // Folder.
        super(type, uid);
    }
}
