package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXCheckMateMaster business object.
 */
public class NXCheckMateMaster extends NXAgentMaster
{

    /**
     * The constructor for the NXCheckMateMaster class.
     * @param type The client data model type of the NXCheckMateMaster.
     * @param uid The UID of the NXCheckMateMaster.
     */
    public NXCheckMateMaster(final Type type, final String uid)
    {
        // Passes type and uid unchanged to NXAgentMaster; this class adds no state of its own.
        super(type, uid);
    }
}
