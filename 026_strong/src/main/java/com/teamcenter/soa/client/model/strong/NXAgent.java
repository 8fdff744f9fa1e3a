package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXAgent business object.
 */
public class NXAgent extends ValToolAgent
{

    /**
     * The constructor for the NXAgent class.
     * @param type The client data model type of the NXAgent.
     * @param uid The UID of the NXAgent.
     */
    public NXAgent(final Type type, final String uid)
    {
        // Passes type and uid unchanged to ValToolAgent; this class adds no state of its own.
        super(type, uid);
    }
}
