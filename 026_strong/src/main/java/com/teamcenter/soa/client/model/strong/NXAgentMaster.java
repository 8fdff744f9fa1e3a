package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXAgentMaster business object.
 */
public class NXAgentMaster extends ValToolAgentMaster
{

    /**
     * The constructor for the NXAgentMaster class.
     * @param type The client data model type of the NXAgentMaster.
     * @param uid The UID of the NXAgentMaster.
     */
    public NXAgentMaster(final Type type, final String uid)
    {
        // Passes type and uid unchanged to ValToolAgentMaster; this class adds no state of its
        // own.
        super(type, uid);
    }
}
