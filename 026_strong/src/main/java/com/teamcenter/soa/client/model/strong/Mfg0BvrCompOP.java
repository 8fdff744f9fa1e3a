/*
 * Extends the process class with one getter that reads the Mfg0ExecPositions property as an array
 * of ModelObject, whose elements carry no narrower static type.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0BvrCompOP extends Mfg0BvrProcess
{
    public Mfg0BvrCompOP(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject[] get_Mfg0ExecPositions() throws NotLoadedException
    {
        return getPropertyObject("Mfg0ExecPositions").getModelObjectArrayValue();
    }
}
