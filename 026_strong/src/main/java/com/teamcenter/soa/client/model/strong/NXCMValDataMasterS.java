package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The stub class representing the NXCMValDataMasterS business object.
 */
public class NXCMValDataMasterS extends NXValDataMasterS
{

    /**
     * The constructor for the NXCMValDataMasterS class.
     * @param type The client data model type of the NXCMValDataMasterS.
     * @param uid The UID of the NXCMValDataMasterS.
     */
    public NXCMValDataMasterS(final Type type, final String uid)
    {
        // Passes type and uid unchanged to NXValDataMasterS; this class adds no state of its own.
        super(type, uid);
    }
}
