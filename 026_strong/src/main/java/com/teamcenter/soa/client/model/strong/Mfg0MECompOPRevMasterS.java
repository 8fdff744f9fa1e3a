package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0MECompOPRevMasterS class represents the Mfg0MECompOPRevMasterS Business Object.
 */
public class Mfg0MECompOPRevMasterS extends MEProcessVersionMaster 
{


    /**
     * Constructs a Mfg0MECompOPRevMasterS Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0MECompOPRevMasterS(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to MEProcessVersionMaster; this type declares no fields
        // or getters itself.
        super(type, dataOptions);
    }

}
