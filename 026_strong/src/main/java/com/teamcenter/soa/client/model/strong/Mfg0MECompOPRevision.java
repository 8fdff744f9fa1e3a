package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0MECompOPRevision class represents the Mfg0MECompOPRevision Business Object.
 */
public class Mfg0MECompOPRevision extends MEProcessRevision 
{


    /**
     * Constructs a Mfg0MECompOPRevision Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0MECompOPRevision(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to MEProcessRevision; this type declares no fields or
        // getters itself.
        super(type, dataOptions);
    }

}
