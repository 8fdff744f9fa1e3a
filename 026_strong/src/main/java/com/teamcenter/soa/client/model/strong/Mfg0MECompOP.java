package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0MECompOP class represents the Mfg0MECompOP Business Object.
 */
public class Mfg0MECompOP extends MEProcess 
{


    /**
     * Constructs a Mfg0MECompOP Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0MECompOP(Type type, String dataOptions)
    {
        // Passes both arguments to MEProcess; this type declares no fields or getters here.
        super(type, dataOptions);
    }

}
