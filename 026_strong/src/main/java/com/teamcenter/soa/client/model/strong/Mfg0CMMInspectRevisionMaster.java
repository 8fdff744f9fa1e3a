package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0CMMInspectRevisionMaster class represents the Mfg0CMMInspectRevisionMaster Business Object.
 */
public class Mfg0CMMInspectRevisionMaster extends ItemRevision_Master 
{


    /**
     * Constructs a Mfg0CMMInspectRevisionMaster Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0CMMInspectRevisionMaster(Type type, String dataOptions)
    {
        // Both arguments pass unchanged to ItemRevision_Master; this class adds no fields and no
        // property getters of its own.
        super(type, dataOptions);
    }

}
