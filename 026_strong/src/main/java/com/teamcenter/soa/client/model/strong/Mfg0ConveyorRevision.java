package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0ConveyorRevision class represents the Mfg0ConveyorRevision Business Object.
 */
public class Mfg0ConveyorRevision extends Mfg0MEEquipmentRevision 
{


    /**
     * Constructs a Mfg0ConveyorRevision Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0ConveyorRevision(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to Mfg0MEEquipmentRevision; this type declares no fields
        // or property getters itself.
        super(type, dataOptions);
    }

}
