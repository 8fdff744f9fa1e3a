package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0DMIS class represents the Mfg0DMIS Business Object.
 */
public class Mfg0DMIS extends Dataset 
{


    /**
     * Constructs a Mfg0DMIS Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0DMIS(Type type, String dataOptions)
    {
        // Passes both arguments to Dataset; no fields or getters are declared here.
        super(type, dataOptions);
    }

}
