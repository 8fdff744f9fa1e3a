package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Adds the DMI_markup array to Dataset.
 */
@SuppressWarnings("unused")
public class Bitmap extends Dataset 
{
    public Bitmap(Type type,String uid)
    {
        super(type, uid);
    }

    /**
     * Returns an untyped array, so callers cast its elements.
     */
    public ModelObject[] get_DMI_markup() throws NotLoadedException
    {
        return getPropertyObject("DMI_markup").getModelObjectArrayValue();
    }
}
