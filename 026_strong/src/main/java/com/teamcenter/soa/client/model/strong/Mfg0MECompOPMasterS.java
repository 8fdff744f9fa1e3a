package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0MECompOPMasterS class represents the Mfg0MECompOPMasterS Business Object.
 */
public class Mfg0MECompOPMasterS extends MEProcessMaster 
{


    /**
     * Constructs a Mfg0MECompOPMasterS Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0MECompOPMasterS(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to MEProcessMaster; this type declares no fields or
        // getters itself.
        super(type, dataOptions);
    }

}
