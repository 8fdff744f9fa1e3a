package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Real Class for type Mfg0BvrPlantEquipment
 *
 */
public class Mfg0BvrPlantEquipment extends Mfg0BvrPlantResource
{
    /**
     * Constructs an <code>Mfg0BvrPlantEquipment</code> object from the specified <code>type</code>
     * and <code>uid</code>.
     *
     * @param type The type information associated with the object.
     * @param uid The client's unique Id for the object.
     */
    public Mfg0BvrPlantEquipment(Type type, String uid)
    {
        // Declares nothing of its own. Mfg0BvrPlantPLC, Mfg0BvrPlantRobot and Mfg0BvrPlantSensor
        // reach the Mfg0BvrPlantResource getters through it.
        super(type, uid);
    }

}
