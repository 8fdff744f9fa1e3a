package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0ME3DPDFInputsGRM class represents the Mfg0ME3DPDFInputsGRM Business Object.
 */
public class Mfg0ME3DPDFInputsGRM extends ImanRelation 
{


    /**
     * Constructs a Mfg0ME3DPDFInputsGRM Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0ME3DPDFInputsGRM(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to ImanRelation; this relation type adds no fields or
        // getters of its own.
        super(type, dataOptions);
    }

}
