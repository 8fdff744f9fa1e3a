package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXCMValDataMaster business object.
 */
public class NXCMValDataMaster extends NXValDataMaster
{

    /**
     * The constructor for the NXCMValDataMaster class.
     * @param type The client data model type of the NXCMValDataMaster.
     * @param uid The UID of the NXCMValDataMaster.
     */
    public NXCMValDataMaster(final Type type, final String uid)
    {
        // Passes type and uid unchanged to NXValDataMaster; this class adds no state of its own.
        super(type, uid);
    }
}
