package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrSensor</b>.
 *
 */
public class Mfg0BvrSensor extends Mfg0BvrEquipment
{
    /**
     * Represents object Mfg0BvrSensor.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrSensor(Type type, String uid)
    {
        // Declares no properties; every accessor comes from Mfg0BvrEquipment.
        super(type, uid);
    }
}
