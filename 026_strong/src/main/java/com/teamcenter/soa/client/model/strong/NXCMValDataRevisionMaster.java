package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXCMValDataRevisionMaster business object.
 */
public class NXCMValDataRevisionMaster extends NXValDataRevisionMaster
{

    /**
     * The constructor for the NXCMValDataRevisionMaster class.
     * @param type The client data model type of the NXCMValDataRevisionMaster.
     * @param uid The UID of the NXCMValDataRevisionMaster.
     */
    public NXCMValDataRevisionMaster(final Type type, final String uid)
    {
        // Passes type and uid unchanged to NXValDataRevisionMaster; this class adds no state of
        // its own.
        super(type, uid);
    }
}
