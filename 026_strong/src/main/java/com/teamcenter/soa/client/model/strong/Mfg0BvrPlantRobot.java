package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.Type;

/**
 * Real Class for type Mfg0BvrPlantRobot
 *
 */
public class Mfg0BvrPlantRobot extends Mfg0BvrPlantEquipment
{
    /**
     * Constructs an <code>Mfg0BvrPlantRobot</code> object from the specified <code>type</code>
     * and <code>uid</code>.
     *
     * @param type The type information associated with the object.
     * @param uid The client's unique Id for the object.
     */
    public Mfg0BvrPlantRobot(Type type, String uid)
    {
        // Adds no properties; all getters come from Mfg0BvrPlantEquipment and the classes above
        // it.
        super(type, uid);
    }

}
