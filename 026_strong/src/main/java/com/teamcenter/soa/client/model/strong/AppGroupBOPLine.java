package com.teamcenter.soa.client.model.strong;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

/**
   A BOP line representing an app group.
 */
public class AppGroupBOPLine extends ImanItemBOPLine
{
    /**
     * @param type This object's Type object.
     * @param uid This Object's UID.
     */
    public AppGroupBOPLine(Type type, String uid)
    {
       // The type and UID are passed unchanged to the superclass.
       super(type, uid);
    }

    public ModelObject get_appgrpbl_get_appgrpline( ) throws NotLoadedException
    {
        // This returns an untyped ModelObject; no cast is applied.
        return getPropertyObject("appgrpbl_get_appgrpline").getModelObjectValue();
    }
    
    public ModelObject[] get_bl_occgrp_visible_lines( ) throws NotLoadedException
    {
        // This returns the property's array value directly.
        return getPropertyObject("bl_occgrp_visible_lines").getModelObjectArrayValue();
    }
    
}
