package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXCMValDataRevMasterS business object.
 */
public class NXCMValDataRevMasterS extends NXValDataRevMasterS
{

    /**
     * The constructor for the NXCMValDataRevMasterS class.
     * @param type The client data model type of the NXCMValDataRevMasterS.
     * @param uid The UID of the NXCMValDataRevMasterS.
     */
    public NXCMValDataRevMasterS(final Type type, final String uid)
    {
        // Passes type and uid unchanged to NXValDataRevMasterS; this class adds no state of its
        // own.
        super(type, uid);
    }
}
