package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0IPAConfigRel class represents the Mfg0IPAConfigRel Business Object.
 */
public class Mfg0IPAConfigRel extends ImanRelation 
{


    /**
     * Constructs a Mfg0IPAConfigRel Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0IPAConfigRel(Type type, String dataOptions)
    {
        // Passes both arguments to ImanRelation; this relation type declares no fields or getters
        // here.
        super(type, dataOptions);
    }

}
