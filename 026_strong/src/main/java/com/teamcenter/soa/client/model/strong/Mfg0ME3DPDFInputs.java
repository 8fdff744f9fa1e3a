package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0ME3DPDFInputs class represents the Mfg0ME3DPDFInputs Business Object.
 */
public class Mfg0ME3DPDFInputs extends Dataset 
{


    /**
     * Constructs a Mfg0ME3DPDFInputs Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0ME3DPDFInputs(Type type, String dataOptions)
    {
        // Passes both arguments to Dataset; this type declares no fields or property getters
        // itself.
        super(type, dataOptions);
    }

}
