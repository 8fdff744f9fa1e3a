package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXAgentMasterS business object.
 */
public class NXAgentMasterS extends ValToolAgentMasterS
{

    /**
     * The constructor for the NXAgentMasterS class.
     * @param type The client data model type of the NXAgentMasterS.
     * @param uid The UID of the NXAgentMasterS.
     */
    public NXAgentMasterS(final Type type, final String uid)
    {
        // Passes type and uid unchanged to ValToolAgentMasterS; this class adds no state of its
        // own.
        super(type, uid);
    }
}
