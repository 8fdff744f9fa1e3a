/*
 * Reads one link between two objects: single successor and predecessor references, a double delay
 * and a boolean implicit flag, each fetched by its own property lookup.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0BvrFlow extends RuntimeBusinessObject
{
    public Mfg0BvrFlow(Type type, String uid)
    {
        super(type, uid);
    }

    /**
     * Returns one ModelObject, whereas Mfg0BvrOperation exposes Mfg0successors and
     * Mfg0predecessors as arrays.
     */
    public ModelObject get_Mfg0successor() throws NotLoadedException
    {
        return getPropertyObject("Mfg0successor").getModelObjectValue();
    }

    public ModelObject get_Mfg0predecessor() throws NotLoadedException
    {
        return getPropertyObject("Mfg0predecessor").getModelObjectValue();
    }

    public double get_Mfg0delay() throws NotLoadedException
    {
        return getPropertyObject("Mfg0delay").getDoubleValue();
    }

    public boolean get_Mfg0implicit() throws NotLoadedException
    {
        return getPropertyObject("Mfg0implicit").getBoolValue();
    }
}
