package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the ModelReqRevisionMaster business object.
 */
public class ModelReqRevisionMaster extends Form
{

    /**
     * The constructor for the ModelReqRevisionMaster class.
     * @param type The client data model type of the ModelReqRevisionMaster.
     * @param uid The UID of the ModelReqRevisionMaster.
     */
    public ModelReqRevisionMaster(final Type type, final String uid)
    {
        // Passes type and uid unchanged to Form; this class declares no properties of its own.
        super(type, uid);
    }
}
