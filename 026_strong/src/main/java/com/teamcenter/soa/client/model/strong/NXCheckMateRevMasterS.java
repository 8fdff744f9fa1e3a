package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXCheckMateRevMasterS business object.
 */
public class NXCheckMateRevMasterS extends NXAgentRevMasterS
{

    /**
     * The constructor for the NXCheckMateRevMasterS class.
     * @param type The client data model type of the NXCheckMateRevMasterS.
     * @param uid The UID of the NXCheckMateRevMasterS.
     */
    public NXCheckMateRevMasterS(final Type type, final String uid)
    {
        // Passes type and uid unchanged to NXAgentRevMasterS; this class adds no state of its own.
        super(type, uid);
    }
}
