package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * This class represents model object and its properties for business object <b>Mfg0BvrProcessResource</b>.
 *
 */
public class Mfg0BvrProcessResource extends Mfg0BvrProcessArea
{
    /**
     * Represents object Mfg0BvrProcessResource.
     *
     * @param type - The type of the object to be created.
     * @param uid - The uid of the object to be created.
     */
    public Mfg0BvrProcessResource(Type type, String uid)
    {
        // Inherits all Mfg0BvrProcessArea accessors; only the four properties below are added at
        // this level.
        super(type, uid);
    }

    /**
     * Returns the value of property <b>Mfg0allocatedBOPLines</b>.
     */
    public ModelObject[] get_Mfg0allocatedBOPLines() throws NotLoadedException
    {
        return getPropertyObject("Mfg0allocatedBOPLines").getModelObjectArrayValue();
    }

    /**
     * Returns the value of property <b>Mfg0utilization</b>.
     */
    public double get_Mfg0utilization() throws NotLoadedException
    {
        // Read as a double; the getter throws NotLoadedException if Mfg0utilization was not
        // fetched with this object.
        return getPropertyObject("Mfg0utilization").getDoubleValue();
    }

    /**
     * Returns the value of property <b>capacity</b>.
     */
    public double get_capacity() throws NotLoadedException
    {
        // The property name here is plain capacity, without the Mfg0 prefix, and must match that
        // spelling exactly.
        return getPropertyObject("capacity").getDoubleValue();
    }

    /**
     * Returns the value of property <b>Mfg0position</b>.
     */
    public String get_Mfg0position() throws NotLoadedException
    {
        return getPropertyObject("Mfg0position").getStringValue();
    }
}
