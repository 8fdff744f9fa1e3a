package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CM_Context
 *
 */
public class CM_Context extends Folder
{
    /**
     * Constructor CM_Context
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_Context(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // Folder.
        super(type, uid);
    }
}
