package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * @class CM_Default_Order_Data
 *
 */
public class CM_Default_Order_Data extends Folder
{
    /**
     * Constructor CM_Default_Order_Data
     *
     * @param type
     *        Type
     * @param uid 
     *        String
     */
    public CM_Default_Order_Data(Type type, String uid)
    {
        // Passes type and uid to the parent unchanged. There are no accessors beyond those of
        // Folder.
        super(type, uid);
    }
}
