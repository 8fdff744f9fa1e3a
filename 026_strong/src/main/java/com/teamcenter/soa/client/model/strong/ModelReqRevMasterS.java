package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the ModelReqRevMasterS business object.
 */
public class ModelReqRevMasterS extends POM_object
{

    /**
     * The constructor for the ModelReqRevMasterS class.
     * @param type The client data model type of the ModelReqRevMasterS.
     * @param uid The UID of the ModelReqRevMasterS.
     */
    public ModelReqRevMasterS(final Type type, final String uid)
    {
        // Passes type and uid unchanged to POM_object; this class declares no fields or properties
        // of its own.
        super(type, uid);
    }
}
