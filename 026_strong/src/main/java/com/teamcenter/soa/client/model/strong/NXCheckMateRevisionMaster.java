package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXCheckMateRevisionMaster business object.
 */
public class NXCheckMateRevisionMaster extends NXAgentRevisionMaster
{

    /**
     * The constructor for the NXCheckMateRevisionMaster class.
     * @param type The client data model type of the NXCheckMateRevisionMaster.
     * @param uid The UID of the NXCheckMateRevisionMaster.
     */
    public NXCheckMateRevisionMaster(final Type type, final String uid)
    {
        // Passes type and uid unchanged to NXAgentRevisionMaster; this class adds no state of its
        // own.
        super(type, uid);
    }
}
