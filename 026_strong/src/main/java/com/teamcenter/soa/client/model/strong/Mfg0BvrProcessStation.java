package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrProcessStation</b>.
 *
 */
public class Mfg0BvrProcessStation extends Mfg0BvrProcessArea
{
    /**
     * Represents object Mfg0BvrProcessStation.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrProcessStation(Type type, String uid)
    {
        // Shares the Mfg0BvrProcessArea parent with Mfg0BvrProcessResource, but adds different
        // properties.
        super(type, uid);
    }

    /**
     * Returns the value of property <b>Mfg0unassignedOperations</b>.
     */
    public ModelObject[] get_Mfg0unassignedOperations() throws NotLoadedException
    {
        // Array result; a station with no such operations may return zero entries.
        return getPropertyObject("Mfg0unassignedOperations").getModelObjectArrayValue();
    }

    /**
     * Returns the value of property <b>Mfg0effectiveCycleTime</b>.
     */
    public double get_Mfg0effectiveCycleTime() throws NotLoadedException
    {
        // Read as a double; the getter throws NotLoadedException if Mfg0effectiveCycleTime is not
        // loaded.
        return getPropertyObject("Mfg0effectiveCycleTime").getDoubleValue();
    }
}
