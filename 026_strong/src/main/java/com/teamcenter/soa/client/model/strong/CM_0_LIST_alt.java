package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CM_0_LIST_alt
 *
 */
public class CM_0_LIST_alt extends Folder
{
    /**
     * Constructor CM_0_LIST_alt
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_0_LIST_alt(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // Folder.
        super(type, uid);
    }
}
