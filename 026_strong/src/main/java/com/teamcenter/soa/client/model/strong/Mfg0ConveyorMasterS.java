package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0ConveyorMasterS class represents the Mfg0ConveyorMasterS Business Object.
 */
public class Mfg0ConveyorMasterS extends Mfg0MEEquipmentMasterS 
{


    /**
     * Constructs a Mfg0ConveyorMasterS Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0ConveyorMasterS(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to Mfg0MEEquipmentMasterS; this type declares no fields
        // or property getters itself.
        super(type, dataOptions);
    }

}
