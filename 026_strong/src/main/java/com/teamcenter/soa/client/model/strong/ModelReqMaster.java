package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the ModelReqMaster business object.
 */
public class ModelReqMaster extends Form
{

    /**
     * The constructor for the ModelReqMaster class.
     * @param type The client data model type of the ModelReqMaster.
     * @param uid The UID of the ModelReqMaster.
     */
    public ModelReqMaster(final Type type, final String uid)
    {
        // Passes type and uid unchanged to Form; this class declares no properties of its own.
        super(type, uid);
    }
}
