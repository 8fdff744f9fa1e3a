package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXAgentRevMasterS business object.
 */
public class NXAgentRevMasterS extends ValToolAgentRevMasterS
{

    /**
     * The constructor for the NXAgentRevMasterS class.
     * @param type The client data model type of the NXAgentRevMasterS.
     * @param uid The UID of the NXAgentRevMasterS.
     */
    public NXAgentRevMasterS(final Type type, final String uid)
    {
        // Passes type and uid unchanged to ValToolAgentRevMasterS; this class adds no state of its
        // own.
        super(type, uid);
    }
}
