package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0MECompOPRevisionMaster class represents the Mfg0MECompOPRevisionMaster Business Object.
 */
public class Mfg0MECompOPRevisionMaster extends MEProcessRevision_Master 
{


    /**
     * Constructs a Mfg0MECompOPRevisionMaster Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0MECompOPRevisionMaster(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to MEProcessRevision_Master; this type declares no
        // fields or getters of its own.
        super(type, dataOptions);
    }

}
