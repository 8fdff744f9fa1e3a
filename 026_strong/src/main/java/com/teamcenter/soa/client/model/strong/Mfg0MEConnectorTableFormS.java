package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0MEConnectorTableFormS class represents the Mfg0MEConnectorTableFormS Business Object.
 */
public class Mfg0MEConnectorTableFormS extends POM_object 
{


    /**
     * Constructs a Mfg0MEConnectorTableFormS Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0MEConnectorTableFormS(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to POM_object; this type declares no fields or property
        // getters itself.
        super(type, dataOptions);
    }

}
