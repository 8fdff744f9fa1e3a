package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * The Mfg0Conveyor class represents the Mfg0Conveyor Business Object.
 */
public class Mfg0Conveyor extends Mfg0MEEquipment 
{


    /**
     * Constructs a Mfg0Conveyor Business Object using the specified Type object.
     *
     * @param type The Type object of the referenced Business Object
     */
    public Mfg0Conveyor(Type type, String dataOptions)
    {
        // Delegates wholly to Mfg0MEEquipment; this class adds no fields and no property getters.
        super(type, dataOptions);
    }

}
