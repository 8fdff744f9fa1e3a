/*
 * Extends Dataset with four ModelObject-array getters, including the IMAN_capture, Session and
 * 3DMarkup reads also found in DirectModel; since both classes extend Dataset directly, neither
 * inherits the other's getters, so each declares its own.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class DirectModelAssembly extends Dataset
{
    public DirectModelAssembly(Type type, String uid)
    {
        super(type, uid);
    }

    public ModelObject[] get_dr_RDVContextConfiguration()
        throws NotLoadedException
    {
        // The context configuration entries come back as generic ModelObjects, with no narrower
        // cast applied.
        ModelObject[] propVals = getPropertyObject("dr_RDVContextConfiguration").getModelObjectArrayValue();
        return propVals;
    }

    public ModelObject[] get_IMAN_capture()
        throws NotLoadedException
    {
        ModelObject[] propVals = getPropertyObject("IMAN_capture").getModelObjectArrayValue();
        return propVals;
    }

    public ModelObject[] get_Session()
        throws NotLoadedException
    {
        ModelObject[] propVals = getPropertyObject("Session").getModelObjectArrayValue();
        return propVals;
    }

    public ModelObject[] get_3DMarkup()
        throws NotLoadedException
    {
        ModelObject[] propVals = getPropertyObject("3DMarkup").getModelObjectArrayValue();
        return propVals;
    }

}
