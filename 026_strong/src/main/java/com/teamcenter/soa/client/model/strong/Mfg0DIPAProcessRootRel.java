package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0DIPAProcessRootRel class represents the Mfg0DIPAProcessRootRel Business Object.
 */
public class Mfg0DIPAProcessRootRel extends ImanRelation 
{


    /**
     * Constructs a Mfg0DIPAProcessRootRel Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0DIPAProcessRootRel(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to ImanRelation; this relation type adds no fields or
        // getters of its own.
        super(type, dataOptions);
    }

}
