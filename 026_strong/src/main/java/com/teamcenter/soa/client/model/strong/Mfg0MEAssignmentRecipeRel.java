package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0MEAssignmentRecipeRel class represents the Mfg0MEAssignmentRecipeRel Business Object.
 */
public class Mfg0MEAssignmentRecipeRel extends ImanRelation 
{


    /**
     * Constructs a Mfg0MEAssignmentRecipeRel Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0MEAssignmentRecipeRel(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to ImanRelation; this relation type adds no fields or
        // getters of its own.
        super(type, dataOptions);
    }

}
