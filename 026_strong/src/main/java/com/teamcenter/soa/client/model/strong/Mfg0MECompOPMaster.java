package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0MECompOPMaster class represents the Mfg0MECompOPMaster Business Object.
 */
public class Mfg0MECompOPMaster extends MEProcess_Master 
{


    /**
     * Constructs a Mfg0MECompOPMaster Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0MECompOPMaster(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to MEProcess_Master; this type declares no fields or
        // getters itself.
        super(type, dataOptions);
    }

}
