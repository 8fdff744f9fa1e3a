package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXCMValData business object.
 */
public class NXCMValData extends NXValData
{

    /**
     * The constructor for the NXCMValData class.
     * @param type The client data model type of the NXCMValData.
     * @param uid The UID of the NXCMValData.
     */
    public NXCMValData(final Type type, final String uid)
    {
        // Passes type and uid unchanged to NXValData; this class adds no state of its own.
        super(type, uid);
    }
}
