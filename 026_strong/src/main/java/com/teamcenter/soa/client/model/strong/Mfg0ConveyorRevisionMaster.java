package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0ConveyorRevisionMaster class represents the Mfg0ConveyorRevisionMaster Business Object.
 */
public class Mfg0ConveyorRevisionMaster extends Mfg0MEEquipmentRevisionMaster 
{


    /**
     * Constructs a Mfg0ConveyorRevisionMaster Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0ConveyorRevisionMaster(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to Mfg0MEEquipmentRevisionMaster; this type declares no
        // fields or property getters of its own.
        super(type, dataOptions);
    }

}
