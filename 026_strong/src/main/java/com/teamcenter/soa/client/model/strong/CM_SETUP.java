package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CM_SETUP
 *
 */
public class CM_SETUP extends Folder
{
    /**
     * Constructor CM_SETUP
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_SETUP(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // Folder.
        super(type, uid);
    }
}
