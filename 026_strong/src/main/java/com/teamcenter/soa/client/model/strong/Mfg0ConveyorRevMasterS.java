package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0ConveyorRevMasterS class represents the Mfg0ConveyorRevMasterS Business Object.
 */
public class Mfg0ConveyorRevMasterS extends Mfg0MEEquipmentRevMasterS 
{


    /**
     * Constructs a Mfg0ConveyorRevMasterS Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0ConveyorRevMasterS(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to Mfg0MEEquipmentRevMasterS; this type declares no
        // fields or property getters itself.
        super(type, dataOptions);
    }

}
