package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the ModelReqMasterS business object.
 */
public class ModelReqMasterS extends POM_object
{

    /**
     * The constructor for the ModelReqMasterS class.
     * @param type The client data model type of the ModelReqMasterS.
     * @param uid The UID of the ModelReqMasterS.
     */
    public ModelReqMasterS(final Type type, final String uid)
    {
        // Passes type and uid unchanged to POM_object; this class declares no properties of its
        // own.
        super(type, uid);
    }
}
