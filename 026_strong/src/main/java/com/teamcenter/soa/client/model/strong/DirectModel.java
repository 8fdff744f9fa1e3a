/*
 * Extends Dataset, so all its getters apply, and adds four relation properties, each read as a
 * ModelObject array through the inherited getPropertyObject.
 */
package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

public class DirectModel extends Dataset
{
    public DirectModel(Type type, String uid)
    {
        super(type, uid);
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

    public ModelObject[] get_DMI_markup()
        throws NotLoadedException
    {
        ModelObject[] propVals = getPropertyObject("DMI_markup").getModelObjectArrayValue();
        return propVals;
    }

    public ModelObject[] get_3DMarkup()
        throws NotLoadedException
    {
        // The key begins with a digit; get_3DMarkup is still a legal Java name because it starts
        // with the get_ prefix, and the string key is kept exact.
        ModelObject[] propVals = getPropertyObject("3DMarkup").getModelObjectArrayValue();
        return propVals;
    }

}
