package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

@SuppressWarnings("unused")
public class BOMView extends PSBOMView 
{
    public BOMView(Type type,String uid)
    {
        super(type, uid);
    }

    /**
     * Returns an untyped array. The property name is passed exactly as written, including its
     * upper-case prefix.
     */
    public ModelObject[] get_IMAN_external_object_link() throws NotLoadedException
    {
        return getPropertyObject("IMAN_external_object_link").getModelObjectArrayValue();
    }
}
