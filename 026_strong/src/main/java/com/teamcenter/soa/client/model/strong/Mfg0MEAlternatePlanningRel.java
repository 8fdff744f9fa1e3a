package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0MEAlternatePlanningRel class represents the Mfg0MEAlternatePlanningRel Business Object.
 */
public class Mfg0MEAlternatePlanningRel extends ImanRelation 
{


    /**
     * Constructs a Mfg0MEAlternatePlanningRel Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0MEAlternatePlanningRel(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to ImanRelation; this relation type adds no fields or
        // property getters of its own.
        super(type, dataOptions);
    }

}
