package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXCheckMate business object.
 */
public class NXCheckMate extends NXAgent
{

    /**
     * The constructor for the NXCheckMate class.
     * @param type The client data model type of the NXCheckMate.
     * @param uid The UID of the NXCheckMate.
     */
    public NXCheckMate(final Type type, final String uid)
    {
        // Passes type and uid unchanged to NXAgent; this class adds no state of its own.
        super(type, uid);
    }
}
