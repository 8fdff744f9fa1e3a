package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CM_Package
 *
 */
public class CM_Package extends Folder
{
    /**
     * Constructor CM_Package
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_Package(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // Folder.
        super(type, uid);
    }
}
