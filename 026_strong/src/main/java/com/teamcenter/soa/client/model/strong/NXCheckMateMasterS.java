package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXCheckMateMasterS business object.
 */
public class NXCheckMateMasterS extends NXAgentMasterS
{

    /**
     * The constructor for the NXCheckMateMasterS class.
     * @param type The client data model type of the NXCheckMateMasterS.
     * @param uid The UID of the NXCheckMateMasterS.
     */
    public NXCheckMateMasterS(final Type type, final String uid)
    {
        // Passes type and uid unchanged to NXAgentMasterS; this class adds no state of its own.
        super(type, uid);
    }
}
