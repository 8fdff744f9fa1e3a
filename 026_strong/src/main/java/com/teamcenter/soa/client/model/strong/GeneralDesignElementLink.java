package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Client representation of the GeneralDesignElementLink business object.
 *
 */
public class GeneralDesignElementLink  extends GeneralDesignElement 
{
    /**
     * @param type Type type
     * @param uid The UID of the object.
     */
   
    public GeneralDesignElementLink(Type type, String uid)
    {
        // GeneralDesignElement supplies every getter this type exposes.
        super(type, uid);

    }

}
