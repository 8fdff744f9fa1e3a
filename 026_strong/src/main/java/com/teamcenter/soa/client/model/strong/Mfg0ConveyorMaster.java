package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0ConveyorMaster class represents the Mfg0ConveyorMaster Business Object.
 */
public class Mfg0ConveyorMaster extends Mfg0MEEquipmentMaster 
{


    /**
     * Constructs a Mfg0ConveyorMaster Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0ConveyorMaster(Type type, String dataOptions)
    {
        // Passes both arguments unchanged to Mfg0MEEquipmentMaster; nothing else is set up and no
        // getters are declared.
        super(type, dataOptions);
    }

}
