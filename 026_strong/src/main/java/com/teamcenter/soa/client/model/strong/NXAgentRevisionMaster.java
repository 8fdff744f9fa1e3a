package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXAgentRevisionMaster business object.
 */
public class NXAgentRevisionMaster extends ValToolAgentRevisionMaster
{

    /**
     * The constructor for the NXAgentRevisionMaster class.
     * @param type The client data model type of the NXAgentRevisionMaster.
     * @param uid The UID of the NXAgentRevisionMaster.
     */
    public NXAgentRevisionMaster(final Type type, final String uid)
    {
        // Passes type and uid unchanged to ValToolAgentRevisionMaster; this class adds no state of
        // its own.
        super(type, uid);
    }
}
