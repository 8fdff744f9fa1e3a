/*
 * Extends the resource class with one getter that reads Mfg0used_by as a ModelObject array, which
 * Mfg0BvrPLC inherits without adding anything of its own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0BvrEquipment extends Mfg0BvrResource
{
    public Mfg0BvrEquipment(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject[] get_Mfg0used_by() throws NotLoadedException
    {
        return getPropertyObject("Mfg0used_by").getModelObjectArrayValue();
    }
}
