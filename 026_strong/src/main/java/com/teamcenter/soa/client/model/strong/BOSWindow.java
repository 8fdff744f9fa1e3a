package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
 * Extends BOPWindow and adds only the source line reference, which is untyped.
 */
@SuppressWarnings("unused")
public class BOSWindow extends BOPWindow
{
    public BOSWindow(Type type,String uid)
    {
        super(type, uid);
    }

    public ModelObject get_source_line() throws NotLoadedException
    {
        return getPropertyObject("source_line").getModelObjectValue();
    }
}
