/*
 * Extends the process context with one getter that reads Mfg0partition_breakdowns as a ModelObject
 * array, which Mfg0BvrGenericBOP inherits without adding anything.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class Mfg0BvrEBopContext extends Mfg0BvrProcessContext
{
    public Mfg0BvrEBopContext(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject[] get_Mfg0partition_breakdowns() throws NotLoadedException
    {
        return getPropertyObject("Mfg0partition_breakdowns").getModelObjectArrayValue();
    }
}
